package coffee.fore2.fore.adapters

import coffee.fore2.fore.uiparts.RadioItem

class RadioItemRecyclerAdapterOnRadioItemClicked(
    private val adapter: RadioItemRecyclerAdapter,
    private val radioItem: RadioItem
) : (RadioItem) -> Unit {
    // Reports the item this holder was bound to, not the argument
    override fun invoke(p1: RadioItem) {
        // Passing the argument instead would report whatever item the caller supplies.
        adapter.onItemClicked.onClick(radioItem)
    }
}
