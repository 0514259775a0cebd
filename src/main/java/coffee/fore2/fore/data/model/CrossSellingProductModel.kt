/*
 * Carries one cross-selling product's ids, prices, names, image and default additional ids, and
 * writes them into a Parcel in a fixed field order that any reader must match exactly.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelCreator

data class CrossSellingProductModel(
    val productId: Int,
    val baseProductPoolId: Int,
    val poolId: Int,
    val productPrice: Double,
    val productDiscount: Double,
    val productName: String,
    val componentName: String,
    val pairingProductId: Int,
    val productImageSrc: String,
    val productCode: String,
    val defaultAdditionalId: List<Int>,
    val priceAfterDiscount: Double
): Parcelable{

	/** The product's id (the same as [productId]). */
	val id: Int get() = productId

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(productId)
		dest.writeInt(baseProductPoolId)
		dest.writeInt(poolId)
		dest.writeDouble(productPrice)
		dest.writeDouble(productDiscount)
		dest.writeString(productName)
		dest.writeString(componentName)
		dest.writeInt(pairingProductId)
		dest.writeString(productImageSrc)
		dest.writeString(productCode)
		// The additional-id list goes out as its size and then each id, so an empty list costs one
		// int; priceAfterDiscount comes after it, so a reader must consume the whole list before
		// reading that price.
		dest.writeInt(defaultAdditionalId.size)
		defaultAdditionalId.forEach {
			dest.writeInt(it)
		}
		dest.writeDouble(priceAfterDiscount)
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	companion object {
		@JvmField val CREATOR: Parcelable.Creator<CrossSellingProductModel> = ModelCreator(6)
	}
}
