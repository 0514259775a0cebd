/*
 * Relays each ProductFavouriteEvent to the adapter's onQuickAddClicked listener via onClick,
 * reading that listener afresh on every call.
 */
package coffee.fore2.fore.adapters

import recycler.ProductFavouriteEvent

class ProductFavouriteV2AdapterOnQuickAddClicked(
    private val adapter: ProductFavouriteV2Adapter
) : (ProductFavouriteEvent) -> Unit {
    override fun invoke(p1: ProductFavouriteEvent) {
        adapter.onQuickAddClicked.onClick(p1)
    }
}
