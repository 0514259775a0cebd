/*
 * Relays each ProductItemEvent to the adapter's onAddItemClicked listener via onClick, reading
 * that listener afresh on every call.
 */
package coffee.fore2.fore.adapters

import recycler.ProductItemEvent

class ProductFavouriteV2AdapterOnAddItemClicked(
    private val adapter: ProductFavouriteV2Adapter
) : (ProductItemEvent) -> Unit {
    override fun invoke(p1: ProductItemEvent) {
        adapter.onAddItemClicked.onClick(p1)
    }
}
