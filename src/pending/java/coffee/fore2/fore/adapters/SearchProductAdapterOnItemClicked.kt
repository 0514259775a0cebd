/*
 * Forwards each clicked ProductModel, unchanged, to the adapter's onItemClicked listener through
 * its onClick method.
 */
package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.ProductModel

class SearchProductAdapterOnItemClicked(
    private val adapter: SearchProductAdapter
) : (ProductModel) -> Unit {
    override fun invoke(p1: ProductModel) {
        adapter.onItemClicked.onClick(p1)
    }
}
