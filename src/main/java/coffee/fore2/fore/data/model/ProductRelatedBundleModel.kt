package coffee.fore2.fore.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel inside ProductModel.relatedBundle.
 */
@Parcelize
data class ProductRelatedBundleModel(
    val productId: Int,
    val productName: String,
    val productImage: String,
    val productBundleAdd: ProductRelatedBundleAdditionalModel,
    val productPrice: Double
) : Parcelable
