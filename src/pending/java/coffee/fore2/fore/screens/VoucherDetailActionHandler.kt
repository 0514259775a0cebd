/*
 * Runs the primary or secondary action on the voucher detail screen. For a claimed voucher, action
 * 0 either passes the product id on, selects the voucher for delivery checkout, or puts it in the
 * cart and records analytics. An unclaimed voucher is redeemed first. Any other action code
 * applies the vouchers through the voucher list view model. Results come back through
 * VoucherDetailCallback with code 0 for redeem or 1 for apply.
 */
package coffee.fore2.fore.screens

import android.view.View
import app.appsflyer.AnalyticsTracker
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.VoucherDiscountType
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.viewmodel.ResponseHandler
import io.sentry.config.a_2

class VoucherDetailActionHandler(val fragment: VoucherDetailFragment, val actionType: Int)
    : (View) -> Unit {
    override fun invoke(view: View) {
        when (actionType) {
            0 -> {
                if (fragment.isClaimed) {
                    val productId = fragment.productId
                    // A positive product id takes this path, and the cart is not touched.
                    if (productId > 0) {
                        a_2.h(fragment, fragment.voucher, productId)
                    } else {
                        // Taps while a request is loading are ignored.
                        if (fragment.viewModel.isLoading.value != true){
                            if (fragment.isDeliveryCheckout){
                                // In delivery checkout the voucher is selected as an order
                                // discount and the screen closes, with no cart update.
                                fragment.voucherListViewModel.selectVoucher(fragment.viewModel.voucher,VoucherDiscountType.ORDER)
                                fragment.navigateUp()
                            }else{
                                val viewModel = fragment.viewModel
                                val isSourceCart = fragment.isSourceCart
                                val isDelivery = fragment.isDelivery
                                val selectedVoucher = viewModel.voucherLiveData.value
                                // With no voucher value, the cart is skipped, but the search is
                                // still cleared and the redeem is still tracked.
                                if (selectedVoucher != null) {
                                    // Only syncs the cart with the server when opened from the cart
                                    if (isSourceCart) {
                                        viewModel.isLoading.setValue(true)
                                        val cart = CartRepository.getCart()
                                        val vouchers = listOf(selectedVoucher)
                                        // Delivery adds to the cart's vouchers. Otherwise the
                                        // cart's vouchers become only this one, marked for
                                        // replacement when the country allows it.
                                        if (isDelivery) {
                                            cart.addVoucher(selectedVoucher)
                                        } else {
                                            cart.setVouchers(vouchers)
                                            if (CountryRepository.isReplaceVoucherEnabled()) {
                                                cart.replaceVoucher = true
                                            }
                                        }
                                        // A clone of the cart is sent. Handler 14 receives the
                                        // voucher list and the view model to finish the update.
                                        CartRepository.updateCart(cart.cloneCart(), false, false, ResponseHandler(14, vouchers, viewModel))
                                    } else {
                                        val vouchers = listOf(selectedVoucher)
                                        CartRepository.getCart().setVouchers(vouchers)
                                        // Outside the cart the voucher is set locally and applied
                                        // at once, with no server call.
                                        viewModel.voucherApplied.post(Unit)
                                    }
                                }
                                fragment.voucherListViewModel.clearSearch()

                                val voucher = fragment.voucher
                                // Analytics is sent only while the fragment has a context, since
                                // its strings come from the fragment's resources.
                                fragment.context?.let {
                                    AnalyticsTracker.to(fragment.getString(R.string.analytic_redeem_voucher), hashMapOf(fragment.getString(R.string.analytic_voucher_code) to voucher.code))
                                }
                            }
                        }
                    }
                } else {
                    // An unclaimed voucher is redeemed for the selected store, and the result goes
                    // to callback code 0.
                    fragment.voucherListViewModel.redeemVoucher(fragment.viewModel.voucher,
                            StoreRepository.selectedStoreId,
                            fragment.isSourceCart, VoucherDetailCallback(fragment, 0))
                }
            }
            else -> {
                fragment.voucherListViewModel.applyVouchers(fragment.isSourceCart,fragment.isDeliveryCheckout, VoucherDetailCallback(fragment, 1))

            }
        }
    }
}
