/*
 * Pairs a cross-selling type with its products and writes both into a Parcel: the type by its enum
 * name, then the list as a count followed by each product's own fields.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelCreator

data class CrossSellingGroupModel(
    val type: CrossSellingType,
    val productList: List<CrossSellingProductModel>
): Parcelable{

	constructor(): this(CrossSellingType.NONE, emptyList())

	/** The group's products (its productList). */
	val items: List<CrossSellingProductModel> get() = productList

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(type.name)
		
		// The count goes before the items so a reader knows how many product records follow.
		dest.writeInt(productList.size)
		productList.forEach {
			it.writeToParcel(dest, flags)
		}
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	companion object {
		@JvmField val CREATOR: Parcelable.Creator<CrossSellingGroupModel> = ModelCreator(5)
	}
}
