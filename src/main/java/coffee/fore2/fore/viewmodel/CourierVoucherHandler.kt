/*
 * Acts as a three-argument callback for a VoucherListViewModel, with the branch fixed by the mode.
 * Mode 0 takes a courier list: if the first flag is true, it stores a courier code in
 * CartRepository, and in either case it then resubmits the cart. Any other mode turns an optional
 * voucher into the search screen's state with loading ended.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.compose.screens.SearchVoucherState
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.VoucherListItemState
import callbacks.AddressSelectionHandler
import app.model.CourierModel

class CourierVoucherHandler internal constructor(private val viewModel: VoucherListViewModel, private val mode: Int) :
    AddressSelectionHandler {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (mode) {
            0 -> {
                val autoSelectUpdated = p1 as Boolean
                val couriers = p2 as List<CourierModel>
                val err = p3 as EndpointError?

                if (autoSelectUpdated) {
                    // prefer an auto-select courier, else the first one
                    val courier = couriers.maxByOrNull { if (it.isAutoSelect) 1 else 0 }
                    courier?.let {
                        CartRepository.setCourierCode(it.code)
                    }
                }
                // The cart is resubmitted even when no courier was stored, for example when the
                // flag is false or the list is empty.
                viewModel.submitCart(true)
            }

            else -> {
                val redeemed = p1 as Boolean
                val voucher = p2 as VoucherModel?
                val e = p3 as EndpointError?

                val ui = SearchVoucherState(
                    isLoading = false,
                    voucherListState = voucher?.let { VoucherListItemState(it) }
                )
                // A null voucher gives a state with no list item, and it still clears the loading
                // flag.
                viewModel.setUiState(ui)
            }
        }
        return Unit
    }

}
