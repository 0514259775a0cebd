/*
 * Maps each observed view model value onto the checkout screen, with one observer instance per
 * value and kind selecting the cast and the widgets it updates. Those targets are the selected
 * package card, the header and pay button, the payment method, the price detail rows and the
 * total, which is shown both on the screen and in the payment holder.
 */
package coffee.fore2.fore.screens.purchasable

import androidx.lifecycle.Observer
import coffee.fore2.fore.data.model.purchasable.PurchasableCartItemModel
import pricing.CartPriceSummary

// Observes the checkout view model; kind picks which value is being observed.
class PurchasableCheckoutObserver(
    @JvmField val fragment: PurchasableCheckoutFragment,
    @JvmField val kind: Int
) : Observer<Any?> {
    override fun onChanged(p1: Any?) {
        when (kind) {
            0 -> {
                val packageItem = p1 as PurchasableCartItemModel
                fragment.selectedPackage.setData(
                    packageItem.packageName,
                    packageItem.packagePrice,
                    packageItem
                        .packageDuration
                )
            }
            1 -> {
                // Header buttons are clickable only while the observed Boolean is false, and the
                // pay button is re-evaluated from isPaymentRequired on every change, whatever the
                // value.
                val isLoading = !(p1 as Boolean)
                val fragment = this.fragment
                fragment.header.setButtonsClickable(isLoading)
                fragment.payButton.setButtonEnabled(
                    fragment.viewModel.isPaymentRequired()
                )
            }
            2 -> {
                val paymentMethod = p1 as Int
                fragment.checkoutPaymentHolder.setPaymentMethod(paymentMethod)
            }
            3 -> {
                // The cast is star-projected, so element types are not checked, and null entries
                // are dropped before the adapter sees them.
                val priceChanges = p1 as List<
                    *
                >
                fragment.priceDetailAdapter.updateItems(priceChanges.filterNotNull())
            }
            4 -> {
                val total = p1 as Double
                val fragment = this.fragment
                fragment.updateTotal(total)
                fragment.checkoutPaymentHolder.updatePrice(total)
            }
            else -> {
                // Any kind other than 0 to 4, including negative ones, expects a CartPriceSummary
                // here; unlike kind 4, the payment holder gets the order payment rather than the
                // total.
                val cartPriceDetail = p1 as CartPriceSummary
                val cartTotal = cartPriceDetail.total
                fragment.checkoutPaymentHolder.bindOrderData(cartPriceDetail.orderPayment)
                fragment.updateTotal(cartTotal)
            }
        }
    }
}
