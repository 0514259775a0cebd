/*
 * Adapts BluHandler to PaymentHandler. It shows the linked blu number as the payment text and
 * treats a stored phone number as connected, and balanceIsEnough answers true for any price.
 */
package coffee.fore2.fore.viewmodel.payments

import coffee.fore2.fore.data.repository.payments.BluHandler
import coffee.fore2.fore.viewmodel.payments.PaymentHandler

class BluPaymentHandler: PaymentHandler() {

    /**
     * The callback can run twice: once with the cached number, then again after a successful
     * fetch; the second argument is false both times.
     */
    override fun getText(callback: (txt: String, success: Boolean) -> Unit) {
        if (BluHandler.hasPhoneNumber()) {
            callback(BluHandler.getPhoneNumber() ?: "", false)
        }
        BluHandler.fetchBluNumber { s, n, _ ->
            if (s) {
                callback(n ?: "", false)
            }
        }
    }

    override fun isConnected(callback: (connected: Boolean) -> Unit) {
        if (BluHandler.hasPhoneNumber()) {
            callback(true)
            return
        }
        // After a fetch, the method reports connected only when a non-blank number comes back,
        // whatever the success flag says.
        BluHandler.fetchBluNumber { _, n, _ ->
            callback(!n.isNullOrBlank())
        }
    }

    override fun isInstantPayment(): Boolean = true

    override fun getPostPaymentBehaviour(): PostPaymentBehaviour = PostPaymentBehaviour.WAITING

    override fun balanceIsEnough(price: Double, callback: (enough: Boolean) -> Unit) {
        callback(true)
    }
}
