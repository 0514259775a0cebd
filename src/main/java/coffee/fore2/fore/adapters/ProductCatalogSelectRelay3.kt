package coffee.fore2.fore.adapters

import app.adapter.CatalogAdapter
import app.adapter.ProductClickData2 as ProductSelectEvent

/**
 * Relays select events to removeClicks.
 */
internal class ProductCatalogSelectRelay3(
    private val adapter: CatalogAdapter
) :(ProductSelectEvent) -> Unit{
    override fun invoke(model: ProductSelectEvent) {
        adapter.removeClicks.onNext(model)
    }

}
