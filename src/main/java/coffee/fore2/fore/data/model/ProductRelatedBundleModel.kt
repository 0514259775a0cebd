/*
 * Describes a bundle related to a product: its id, name, image and price, plus the product and
 * additional pair it links to.
 */
package coffee.fore2.fore.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties.
 */
@Parcelize
data class ProductRelatedBundleModel(
    val productId: Int,
    val productName: String,
    val productImage: String,
    val productBundleAdd: ProductRelatedBundleAdditionalModel,
    val productPrice: Double
) : Parcelable {
    /** The names the product detail's bundle list reads. */
    val name: String get() = productName
    val imageUrl: String get() = productImage
    val price: Double get() = productPrice
}
