/*
 * Each invocation emits the given UpdateProductData unchanged through the CatalogAdapter's
 * favoriteClicks.onNext, synchronously on the caller's thread.
 */
package coffee.fore2.fore.adapters

import app.adapter.CatalogAdapter
import app.adapter.UpdateProductData

/**
 * Relays item events to favoriteClicks.
 */
internal class ProductCatalogItemRelay4(
    private val adapter: CatalogAdapter
) :(UpdateProductData) -> Unit{
    override fun invoke(model: UpdateProductData) {
        adapter.favoriteClicks.onNext(model)
    }

}
