/*
 * A single function object that the catalog view model can register as a listener, with
 * [callbackId] choosing the reaction to the value it receives. Store info fills the estimation
 * text, a promo message fills the status text, and any other id stores an address and then updates
 * delivery status.
 */
package coffee.fore2.fore.viewmodel

import app.model.StoreInfoModel
import app.model.StorePromoMessageModel
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.repository.AddressRepository

class CatalogCallback(private val viewModel: CatalogViewModel, private val callbackId: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (callbackId) {
            0 -> {
                val storeInfo = p1 as StoreInfoModel?
                if (storeInfo != null) {
                    viewModel.estimationText.value = storeInfo.estimationMessage
                } else {
                    viewModel.estimationText.value = ""
                }
            }
            1 -> {
                // A promo that is not to be shown clears the status text instead of leaving the
                // previous message visible.
                if ((p1 as StorePromoMessageModel).show) {
                    viewModel.statusText.value = p1.message
                } else {
                    viewModel.statusText.value = ""
                }
            }
            else -> {
                AddressRepository.updateAddress(p1 as AddressModel)
                viewModel.updateDeliveryStatus()
            }
        }
    }
}
