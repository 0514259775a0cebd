/*
 * Holds one selectable pool of bundle products with its selection limit and selected flag. It
 * writes to a Parcel as id, limit, name, a 1 or 0 flag, the product count, and then each
 * ProductModel's own fields inline.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelParcelCreator

class SelectableBundlePoolModel(
	val poolId: Int,
	val selectionLimit: Int,
	val poolName: String,
	val isSelected: Boolean,
	val poolList: List<ProductModel>
) : Parcelable {
	
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(poolId)
		dest.writeInt(selectionLimit)
		dest.writeString(poolName)
		dest.writeInt(if (isSelected) 1 else 0)
		
		dest.writeInt(poolList.size)
		for (product in poolList) {
			product.writeToParcel(dest, flags)
		}
	}
	
	override fun describeContents() = 0
	
	companion object {
		
		@JvmField
		val CREATOR = ModelParcelCreator<SelectableBundlePoolModel>(0)
	}
}
