package coffee.fore2.fore.adapters

import app.adapter.CatalogAdapter
import app.adapter.ProductClickData2 as ProductSelectEvent

/**
 * Relays select events to addClicks.
 */
internal class ProductCatalogSelectRelay2(
    private val adapter: CatalogAdapter
) :(ProductSelectEvent) -> Unit{
    override fun invoke(model: ProductSelectEvent) {
        adapter.addClicks.onNext(model)
    }

}
