/*
 * On click, re-sends the request behind the handler's last response, then closes the checkout
 * modal.
 */
package coffee.fore2.fore.network.responsehandler

import android.view.View
import coffee.fore2.fore.network.EndpointManager
import coffee.fore2.fore.uiparts.ModalBottomConfirmCheckout
import app.network.handlers.RetryDialogHandler

class RequestTimeoutRetryListener(
    private val handler: RetryDialogHandler,
    private val checkout: ModalBottomConfirmCheckout
) : (View) -> Unit {

    override fun invoke(view: View) {
        val response = handler.lastResponse
        // With no last response or no dispatcher nothing is re-sent, but the modal is still
        // dismissed.
        response?.let {
            EndpointManager.apiClient?.enqueue(it.request)
        }
        checkout.dismiss()
    }
}
