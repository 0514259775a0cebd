package coffee.fore2.fore.screens

import app.appsflyer.AnalyticsTracker
import coffee.fore2.fore.R
import coffee.fore2.fore.network.EndpointError
import handlers.AddressSelectionHandler

/**
 * Mode 0 handles the renewal payment result and any other mode the other checkout result; both
 * open the payment page on success (mode 0, as SubscriptionCheckoutFunction kind 0, only for a URL).
 */
class CheckoutResultHandler(val frag: SubscriptionCheckoutFragment, val mode: Int) : AddressSelectionHandler {

    override fun onResult(show: Boolean, url: String, error: EndpointError?): Unit = frag.run {
        when (mode) {
            0 -> if (show) {
                // Marked before leaving the screen so the payment result can be awaited on return; an
                // empty URL means no further payment step, so the success screen shows straight away.
                if (url.isNotEmpty()) {
                    paymentViewModel().awaitingPayment = true
                    openPaymentPage(url, true)
                } else showSuccessScreen()
                AnalyticsTracker.logEvent(getString(R.string.af_renewal_payment_web),HashMap<String,String>())
            } else {
                // On failure the payment action is re-enabled so the user can try again.
                showPaymentFailedDialog(error)
                checkoutViewModel.setPaymentEnabled(true)
            }
            else -> if (show) {
                openPaymentPage(url, false)
                AnalyticsTracker.logEvent(getString(2132017263),null)
            } else {
                showPaymentFailedDialog(error)
                checkoutViewModel.setPaymentEnabled(true)
            }
        }
    }
}
