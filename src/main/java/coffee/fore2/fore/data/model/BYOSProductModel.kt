/*
 * Describes one build-your-own product, with its price fields and its add-on categories, and moves
 * it through a Parcel. writeToParcel writes the scalar fields, then the category count, then each
 * category inline. CREATOR reads them back in that same order, so the two must change together.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class BYOSProductModel(
    val productId: Int,
    val productCode: String,
    val productBundleId: Int,
    val productName: String,
    val productImagePath: String,
    val categoryId: Int,
    val categoryName: String,
    val categoryOrder: Int,
    val basicDiscount: Double,
    val realPrice: Double,
    val storeProductStatus: String,
    val categoryList: ArrayList<BYOSCategoryModel>
) : Parcelable {

    /**
     * Computed once at construction and never parcelled, so it is rebuilt from the two doubles.
     * For example, realPrice 30000.0 and basicDiscount 5000.0 give 25000.0.
     */
    val finalPrice = realPrice - basicDiscount

    /** The product's add-on categories, as the BYOS screens read them. */
    val categories: List<BYOSCategoryModel> get() = categoryList
    /**
     * Always MAIN and not written to the parcel.
     */
    val productType: ProductTypeEnum = ProductTypeEnum.MAIN

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(productId)
        parcel.writeString(productCode)
        parcel.writeInt(productBundleId)
        parcel.writeString(productName)
        parcel.writeString(productImagePath)
        parcel.writeInt(categoryId)
        parcel.writeString(categoryName)
        parcel.writeInt(categoryOrder)
        parcel.writeDouble(basicDiscount)
        parcel.writeDouble(realPrice)
        parcel.writeString(storeProductStatus)
        // This count tells createFromParcel how many inline categories follow.
        parcel.writeInt(categoryList.size)
        categoryList.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BYOSProductModel> {
        override fun createFromParcel(parcel: Parcel): BYOSProductModel {

            val productId = parcel.readInt()
            // Each !! throws NullPointerException if the parcel holds a null string at this
            // position.
            val productCode = parcel.readString()!!
            val productBundleId = parcel.readInt()
            val productName = parcel.readString()!!
            val productImagePath = parcel.readString()!!
            val categoryId = parcel.readInt()
            val categoryName = parcel.readString()!!
            val categoryOrder = parcel.readInt()
            // productPrice receives the basicDiscount written first and priceAdjustment receives
            // realPrice. Both go back positionally into those same constructor slots.
            val productPrice = parcel.readDouble()
            val priceAdjustment = parcel.readDouble()
            val productStoreStatus = parcel.readString()!!
            val categoryListSize = parcel.readInt()
            val categoryList = arrayListOf<BYOSCategoryModel>()

            // Each pass must consume exactly one category's data so that the next read lines up.
            for (i in 0 until categoryListSize)
                categoryList.add(parcelableCreator<BYOSCategoryModel>().createFromParcel(parcel))

            return BYOSProductModel(
                productId, productCode, productBundleId, productName, productImagePath,
                categoryId, categoryName, categoryOrder, productPrice, priceAdjustment,
                productStoreStatus, categoryList
            )
        }

        override fun newArray(size: Int): Array<BYOSProductModel?> {
            return arrayOfNulls(size)
        }
    }
}
