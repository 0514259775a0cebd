package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel

class PurchasableOrderHistoryAdapterOnItemClicked(
    private val adapter: PurchasableOrderHistoryAdapter
) : (PurchasableOrderModel) -> Unit {
    override fun invoke(p1: PurchasableOrderModel) {
        // Listener is read from the adapter at click time, not captured here.
        adapter.onItemClicked.onClick(p1)
    }

}
