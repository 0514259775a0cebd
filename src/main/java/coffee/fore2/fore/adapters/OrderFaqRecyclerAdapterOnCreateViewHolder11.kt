package coffee.fore2.fore.adapters

import app.adapter.OrderListAdapter
import coffee.fore2.fore.data.model.OrderModel

class OrderFaqRecyclerAdapterOnCreateViewHolder11(val owner: OrderListAdapter) :
    (OrderModel) -> Unit {
    /**
     * Sends the order on the owner's detail stream (clickSubject).
     */
    override fun invoke(p1: OrderModel) {
        owner.clickSubject.onNext(p1)
    }
}
