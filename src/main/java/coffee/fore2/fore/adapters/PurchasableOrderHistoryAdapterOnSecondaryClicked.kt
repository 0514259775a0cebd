/*
 * Sends each secondary-clicked PurchasableOrderModel to the adapter's actionClicks through onNext,
 * kept apart from itemClicks, which carries plain clicks.
 */
package coffee.fore2.fore.adapters

import app.adapter.OrderListAdapter
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel

class PurchasableOrderHistoryAdapterOnSecondaryClicked(
    private val adapter: OrderListAdapter
) : (PurchasableOrderModel) -> Unit {
    override fun invoke(p1: PurchasableOrderModel) {
        adapter.actionClicks.onNext(p1)
    }
}
