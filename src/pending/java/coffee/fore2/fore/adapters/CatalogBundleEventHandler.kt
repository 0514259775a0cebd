/*
 * Forwards each bundle event unchanged to the adapter's onBundleEvent stream for its subscribers.
 */
package coffee.fore2.fore.adapters

import models.ProductBundleEvent

class CatalogBundleEventHandler(private val adapter: CatalogCategoryAdapter) : (ProductBundleEvent) -> Unit {
    override fun invoke(event: ProductBundleEvent) {
        adapter.onBundleEvent.onNext(event)
    }
}
