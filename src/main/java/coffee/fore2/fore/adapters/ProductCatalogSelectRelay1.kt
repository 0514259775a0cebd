package coffee.fore2.fore.adapters

import app.adapter.CatalogAdapter
import app.adapter.ProductClickData2 as ProductSelectEvent

/**
 * Relays select events to productClicks.
 */
internal class ProductCatalogSelectRelay1(
    private val adapter: CatalogAdapter
) :(ProductSelectEvent) -> Unit{
    override fun invoke(model: ProductSelectEvent) {
        adapter.productClicks.onNext(model)
    }

}
