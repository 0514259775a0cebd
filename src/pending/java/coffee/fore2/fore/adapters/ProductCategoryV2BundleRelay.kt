/*
 * Pushes each ProductBundleEvent it receives unchanged into the ProductCategoryV2Adapter's
 * bundleSubject via onNext.
 */
package coffee.fore2.fore.adapters

import bundles.ProductBundleEvent

internal class ProductCategoryV2BundleRelay(
    private val adapter: ProductCategoryV2Adapter
) : (ProductBundleEvent) -> Unit{
    override fun invoke(event: ProductBundleEvent) {
        adapter.bundleSubject.onNext(event)
    }

}
