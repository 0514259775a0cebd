package app.purchase

import app.handler.AddressSelectionHandler
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveModel
import coffee.fore2.fore.network.EndpointError
import java.util.Calendar

// index 0 handles the "order" lookup and falls back to "delivery"; other values handle the "delivery" lookup
class DeliveryCallback(
    val owner: PurchaseViewModel,
    val data: PurchasableActiveModel,
    val index: Int
) : AddressSelectionHandler {

    /**
     * On success both branches publish the model and push the expiry one day past its end date.
     */
    override fun onResult(success: Boolean, model: PurchasableActiveModel, error: EndpointError?) {
        when (index) {
            0 -> {
                if (success) {
                    owner.activeOrder.setValue(model)
                    val endDate = model.endDate.clone() as Calendar
                    // one day past the end date
                    endDate.add(Calendar.DATE, 1)
                    owner.expiryDate = endDate
                    return
                }
                // A failed "order" lookup retries once as "delivery"; a failed "delivery" lookup
                // publishes the fallback data instead.
                owner.repository.fetchActiveOrders("delivery", DeliveryCallback(owner, data, 1))
            }
            else -> {
                if (success) {
                    owner.activeOrder.setValue(model)
                    val endDate = model.endDate.clone() as Calendar
                    // one day past the end date
                    endDate.add(Calendar.DATE, 1)
                    owner.expiryDate = endDate
                    return
                }
                owner.activeOrder.setValue(data)
            }
        }
    }
}
