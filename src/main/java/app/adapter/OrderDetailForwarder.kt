package app.adapter

import coffee.fore2.fore.data.model.OrderModel

/**
 * Forwards an order from a list row to the adapter's click subject (kind 0) or its select subject
 * (any other kind).
 */
class OrderDetailForwarder(
    val owner: OrderListAdapter,
    val kind: Int
) : (OrderModel?) -> Unit {
    override fun invoke(model: OrderModel?) {
        // A row not bound to an order yet forwards nothing.
        if (model == null) return
        when (kind) {
            0 -> owner.clickSubject.onNext(model)
            else -> owner.selectSubject.onNext(model)
        }
    }
}
