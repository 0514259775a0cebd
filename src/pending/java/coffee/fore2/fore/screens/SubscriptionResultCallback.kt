package coffee.fore2.fore.screens

import callbacks.AddressSelectionHandler
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ForeToast

/**
 * forceReload is fixed when the callback is created and passed unchanged to the payment step.
 */
class SubscriptionResultCallback(private val fragment: SubscriptionDetailFragment, private val forceReload: Boolean) : AddressSelectionHandler {
    override fun invoke(success: Boolean, url: String, error: EndpointError?) {
        if (success) {
            fragment.navigateToPayment(url, forceReload)
        } else {
            // A failure with a null error shows nothing.
            error?.also {
                ForeToast.createWarningToast(fragment.requireContext()).showError(it)
            }
        }
    }

}
