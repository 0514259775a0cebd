/*
 * Default checkout flow for fragments: it records the voucher on the view model and cart, then
 * adds the product to the nearest store, whose success callback navigates by option count and
 * whose failure callback shows the error sheet.
 */
package coffee.fore2.fore.screens

import android.os.Bundle
import androidx.core.os.bundleOf
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.viewmodel.loyalty.LoyaltyViewModel
import dialogs.CheckoutErrorDialog

interface FragmentCheckoutAble {

    fun getLoyaltyViewModel(): LoyaltyViewModel
    fun onCheckoutError()
    fun onCheckoutConfirmed()
    fun getCheckoutSheet(): CheckoutErrorDialog?
    fun navigateToCheckout(bundle: Bundle)
    fun navigateToProduct()
    fun navigateToProductDetail(bundle: Bundle)

    fun checkout(voucher: VoucherModel, productId: Int) {
        getLoyaltyViewModel().let {
            it.setVoucherCode(voucher.code)
            CartRepository.getInstance().addVouchers(listOf(voucher))
            getLoyaltyViewModel().addProductToNearestStore(productId,
                {
                    // Inside this callback it is the returned product, not the view model; a
                    // product with 2 options goes to checkout with the bundle, while 1 or 0 goes
                    // to navigateToProduct.
                    if (it.options.size > 1) {
                        val bundle =
                            bundleOf(
                                "from_checkout" to false,
                                "edit_mode" to false,
                                "product_data" to it,
                                "product_id" to it.id,
                                "click_from_favourite" to false,
                                "continue_to_checkout" to true
                            )
                        navigateToCheckout(bundle)
                    } else {
                        navigateToProduct()
                    }
                },
                {
                    onCheckoutError()
                    // A null sheet skips all wiring and showing, leaving only onCheckoutError.
                    getCheckoutSheet()?.apply {
                        // Listeners are attached before show so both actions work from the first
                        // click; each closes the sheet after acting.
                        confirmationTitle.setOnClickListener {
                            onCheckoutConfirmed()
                            this.close()
                        }
                        this.line.setOnClickListener {
                            navigateToProductDetail(bundleOf("product_id" to productId))
                            close()
                        }
                        this.show()
                    }
                }
            )
        }
    }
}
