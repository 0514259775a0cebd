/*
 * Adapts an untyped three-argument callback to a typed one for the subscription detail screen.
 * Success opens payment with the url and the forceReload flag. Failure shows a warning toast only
 * when an error is present.
 */
package coffee.fore2.fore.screens

import callbacks.AddressSelectionHandler
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ForeToast

class SubscriptionResultCallback(private val fragment: SubscriptionDetailFragment, private val forceReload: Boolean) : AddressSelectionHandler {
    /** The repository hands over (success, payment url, error) untyped. */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = invoke(p1 as Boolean, p2 as String, p3 as EndpointError?)

    fun invoke(success: Boolean, url: String, error: EndpointError?) {
        if (success) {
            fragment.navigateToPayment(url, forceReload)
        } else {
            error?.also {
                ForeToast.createWarningToast(fragment.requireContext()).showError(it)
            }
        }
    }

}
