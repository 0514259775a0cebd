package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.ProductRelatedBundleModel

/**
 * Relays a clicked related bundle to the adapter's recommendationClickSubject.
 */
internal class ProductDetailRecommendationRelay(
    private val adapter: ProductDetailRecommendationAdapter
) : (ProductRelatedBundleModel) -> Unit{
    override fun invoke(model: ProductRelatedBundleModel) {
        adapter.recommendationClickSubject.onNext(model)
    }

}
