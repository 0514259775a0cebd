/*
 * Sends each clicked PurchasableOrderModel to the adapter's itemClicks through onNext, kept apart
 * from actionClicks, which carries secondary clicks.
 */
package coffee.fore2.fore.adapters

import app.adapter.OrderListAdapter
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel

class PurchasableOrderHistoryAdapterOnItemClicked(
    private val adapter: OrderListAdapter
) : (PurchasableOrderModel) -> Unit {
    override fun invoke(p1: PurchasableOrderModel) {
        adapter.itemClicks.onNext(p1)
    }

}
