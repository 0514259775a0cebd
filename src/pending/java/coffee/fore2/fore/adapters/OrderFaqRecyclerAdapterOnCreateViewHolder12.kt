package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.OrderModel

class OrderFaqRecyclerAdapterOnCreateViewHolder12(val owner: OrderFaqRecyclerAdapter) :
    (OrderModel) -> Unit {
    /**
     * Sends the order on the owner's selectEvent stream.
     */
    override fun invoke(p1: OrderModel) {
        owner.selectEvent.onNext(p1)
    }
}
