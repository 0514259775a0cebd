package coffee.fore2.fore.adapters

import app.adapter.OrderListAdapter
import coffee.fore2.fore.data.model.OrderModel

class OrderFaqRecyclerAdapterOnCreateViewHolder12(val owner: OrderListAdapter) :
    (OrderModel) -> Unit {
    /**
     * Sends the order on the owner's select stream (selectSubject).
     */
    override fun invoke(p1: OrderModel) {
        owner.selectSubject.onNext(p1)
    }
}
