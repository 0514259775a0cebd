package coffee.fore2.fore.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Pairs a product id with one of its additional ids for a related bundle.
 */
@Parcelize
data class ProductRelatedBundleAdditionalModel(
    val productId: Int,
    val additionalId: Int
) : Parcelable {
    /** The product of the bundle the additional belongs to; product detail items are keyed by it. */
    val categoryId: Int get() = productId
}
