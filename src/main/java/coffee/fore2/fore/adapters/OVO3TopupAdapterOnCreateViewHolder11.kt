package coffee.fore2.fore.adapters

import app.adapter.MultiTypeListAdapter
import topup.TopupItem

class OVO3TopupAdapterOnCreateViewHolder11(val owner: MultiTypeListAdapter) :
    (TopupItem) -> Unit {
    /**
     * Passes the tapped top-up item on to the owner's subject.
     */
    override fun invoke(p1: TopupItem) {
        owner.subject.onNext(p1)
    }
}
