package coffee.fore2.fore.adapters

import topup.TopupItem

class OVO3TopupAdapterOnCreateViewHolder11(val owner: OVO3TopupAdapter) :
    (TopupItem) -> Unit {
    /**
     * Passes the tapped top-up item on to the owner's listener subject.
     */
    override fun invoke(p1: TopupItem) {
        owner.listener.onNext(p1)
    }
}
