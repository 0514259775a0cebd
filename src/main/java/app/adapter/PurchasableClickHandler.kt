/*
 * Routes a tapped purchasable order to one of OrderListAdapter's two click streams, chosen by
 * clickType at construction.
 */
package app.adapter

import app.adapter.OrderListAdapter
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel

class PurchasableClickHandler(
    purchasableAdapter: OrderListAdapter,
    val clickType: Int
) :
    Function1<PurchasableOrderModel, Unit> {
    val purchasableAdapter: OrderListAdapter

    init {
        this.purchasableAdapter = purchasableAdapter
    }

    override fun invoke(purchasable: PurchasableOrderModel) {
        // 0 picks itemClicks; any other value, such as 1, picks actionClicks.
        when (this.clickType) {
            0 -> this.purchasableAdapter.itemClicks.onNext(purchasable)
            else -> this.purchasableAdapter.actionClicks.onNext(purchasable)
        }
    }
}
