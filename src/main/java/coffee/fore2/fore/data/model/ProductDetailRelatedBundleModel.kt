package coffee.fore2.fore.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductDetailRelatedBundleModel(
    val relatedBundleModel: ProductRelatedBundleModel,
    val additionalMap: Map<Int, @JvmSuppressWildcards List<ProductAdditionalModel>>
) : Parcelable
