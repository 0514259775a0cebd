/*
 * Each invocation emits the given ProductClickData2 unchanged through the CatalogAdapter's
 * removeClicks.onNext, synchronously on the caller's thread.
 */
package coffee.fore2.fore.adapters

import app.adapter.CatalogAdapter
import app.adapter.ProductClickData2

/**
 * Relays select events to removeClicks.
 */
internal class ProductCatalogSelectRelay3(
    private val adapter: CatalogAdapter
) :(ProductClickData2) -> Unit{
    override fun invoke(model: ProductClickData2) {
        adapter.removeClicks.onNext(model)
    }

}
