/*
 * Supplies OVO wallet status to the payment screens from the OVO number cached in OvoHandler,
 * fetching it only when none is cached. getText and isConnected share this cache-then-fetch path,
 * while checkBalance approves any amount and payment ends in a waiting state.
 */
package coffee.fore2.fore.viewmodel.payments

import coffee.fore2.fore.data.repository.payments.OvoHandler

import coffee.fore2.fore.viewmodel.payments.PaymentHandler

class OvoPaymentHandler : PaymentHandler() {
    override fun getText(callback: (text: String, deletable: Boolean) -> Unit) {
        if (OvoHandler.hasOvoNumber()) {
            callback(OvoHandler.ovoNumber!!, false)
        } else {
            // If the fetch still leaves no number, the callback is never called.
            OvoHandler.fetchOvoNumber { _, _ ->
                if (OvoHandler.hasOvoNumber()) {
                    callback(OvoHandler.ovoNumber!!, false)
                }
            }
        }
    }

    override fun isConnected(callback: (isConnected: Boolean) -> Unit) {
        if (OvoHandler.hasOvoNumber()) {
            callback(true)
        } else {
            OvoHandler.fetchOvoNumber { _, _ ->
                callback(OvoHandler.hasOvoNumber())
            }
        }
    }

    override fun checkBalance(amount: Double, callback: (hasEnough: Boolean) -> Unit) {
        callback(true)
    }

    override val isEnabled = true
    override fun getPostPaymentBehaviour() = PostPaymentBehaviour.WAITING
}
