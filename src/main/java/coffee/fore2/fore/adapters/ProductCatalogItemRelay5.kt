/*
 * Each invocation emits the given UpdateProductData unchanged through the CatalogAdapter's
 * detailClicks.onNext, synchronously on the caller's thread.
 */
package coffee.fore2.fore.adapters

import app.adapter.CatalogAdapter
import app.adapter.UpdateProductData

/**
 * Relays item events to detailClicks.
 */
internal class ProductCatalogItemRelay5(
    private val adapter: CatalogAdapter
) :(UpdateProductData) -> Unit{
    override fun invoke(model: UpdateProductData) {
        adapter.detailClicks.onNext(model)
    }

}
