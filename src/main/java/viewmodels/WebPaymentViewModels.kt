package viewmodels

import androidx.lifecycle.ViewModel

/**
 * State shared between the Stripe payment web view and the screens around it.
 */
class StripeViewModel : ViewModel() {
    /** True while the Stripe page is being prepared; the web view clears it once shown. */
    var isLoading: Boolean = false

    /** Whether the last page on the app host was the thank-you page. */
    var isThankYouPage: Boolean = false

    /** The payment is still being processed while the web flow has not reached the thank-you page. */
    val isPaymentProcessing: Boolean get() = !isThankYouPage
}

/**
 * State shared between the DOKU payment web view and the screens around it.
 */
class DokuViewModel : ViewModel() {
    /** Whether the back button may leave the DOKU page. */
    var isBackAllowed: Boolean = true

    /** Whether the last page on the app host was the thank-you page. */
    var isThankYouPage: Boolean = false

    /** The payment is still being processed while the web flow has not reached the thank-you page. */
    val isPaymentProcessing: Boolean get() = !isThankYouPage
}

/**
 * State shared between the PayNow payment web view and the screens around it.
 */
class PayNowViewModel : ViewModel() {
    /** Whether the last page on the app host was the thank-you page. */
    var isThankYouPage: Boolean = false

    /** Starts a new PayNow page: no thank-you page has been reached yet. */
    fun onInit() {
        isThankYouPage = false
    }
}
