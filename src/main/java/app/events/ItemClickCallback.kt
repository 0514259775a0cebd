package app.events

import app.adapter.MultiTypeListAdapter
import coffee.fore2.fore.uiparts.RadioItem

/**
 * Tap on a radio row of MultiTypeListAdapter (kind 7): emits the tapped row's model on the
 * adapter's [MultiTypeListAdapter.subject], which itemStream passes on. [kind] is 15, the only
 * kind; [item] is the row the callback was set on.
 */
class ItemClickCallback(val kind: Int, val adapter: MultiTypeListAdapter, val item: RadioItem) : (RadioItem) -> Unit {
    override fun invoke(clicked: RadioItem) {
        adapter.subject.onNext(clicked.data)
    }
}
