package coffee.fore2.fore.adapters

import app.adapter.MultiTypeListAdapter
import coffee.fore2.fore.data.model.ProductRelatedBundleModel

/**
 * Relays a clicked related bundle to the adapter's subject.
 */
internal class ProductDetailRecommendationRelay(
    private val adapter: MultiTypeListAdapter
) : (ProductRelatedBundleModel) -> Unit{
    override fun invoke(model: ProductRelatedBundleModel) {
        adapter.subject.onNext(model)
    }

}
