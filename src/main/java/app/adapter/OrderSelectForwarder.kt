/*
 * Forwards an order to the store list adapter's clickSubject when kind is 0, and to its
 * selectSubject otherwise.
 */
package app.adapter

import coffee.fore2.fore.data.model.OrderModel

class OrderSelectForwarder(
    val owner: OrderStoreListAdapter,
    val kind: Int
) : (OrderModel) -> Unit {
    override fun invoke(model: OrderModel) {
        when (kind) {
            0 -> owner.clickSubject.onNext(model)
            else -> owner.selectSubject.onNext(model)
        }
    }
}
