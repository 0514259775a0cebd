package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.OrderModel

class OrderFaqRecyclerAdapterOnCreateViewHolder11(val owner: OrderFaqRecyclerAdapter) :
    (OrderModel) -> Unit {
    /**
     * Sends the order on the owner's detailEvent stream.
     */
    override fun invoke(p1: OrderModel) {
        owner.detailEvent.onNext(p1)
    }
}
