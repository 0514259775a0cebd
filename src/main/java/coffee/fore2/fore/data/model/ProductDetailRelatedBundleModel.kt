package coffee.fore2.fore.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductDetailRelatedBundleModel(
    val relatedBundleModel: ProductRelatedBundleModel,
    val additionalMap: Map<Int, @JvmSuppressWildcards List<ProductAdditionalModel>>
) : Parcelable {
    /** The related bundle chosen (the product detail screen's name). */
    val bundle: ProductRelatedBundleModel get() = relatedBundleModel

    /** The additionals chosen per product id of the bundle (the product detail screen's name). */
    val selectedVariants: Map<Int, List<ProductAdditionalModel>> get() = additionalMap
}
