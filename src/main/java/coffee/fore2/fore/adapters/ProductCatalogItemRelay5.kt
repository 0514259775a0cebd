package coffee.fore2.fore.adapters

import app.adapter.CatalogAdapter
import app.adapter.UpdateProductData as ProductItemEvent

/**
 * Relays item events to detailClicks.
 */
internal class ProductCatalogItemRelay5(
    private val adapter: CatalogAdapter
) :(ProductItemEvent) -> Unit{
    override fun invoke(model: ProductItemEvent) {
        adapter.detailClicks.onNext(model)
    }

}
