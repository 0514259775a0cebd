package coffee.fore2.fore.adapters

import app.adapter.MultiTypeListAdapter
import coffee.fore2.fore.uiparts.RadioItem

class RadioItemRecyclerAdapterOnRadioItemClicked(
    private val adapter: MultiTypeListAdapter,
    private val radioItem: RadioItem
) : (RadioItem) -> Unit {
    // Reports the item this holder was bound to, not the argument
    override fun invoke(p1: RadioItem) {
        // Passing the argument instead would report whatever item the caller supplies.
        adapter.subject.onNext(radioItem.data)
    }
}
