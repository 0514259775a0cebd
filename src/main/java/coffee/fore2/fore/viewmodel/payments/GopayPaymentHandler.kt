/*
 * Adapts GopayHandler to PaymentHandler and uses the context only to load the R.string.aktifkan
 * label. emitStatusText shows the wallet balance when the wallet is enabled and that label
 * otherwise. getText emits the current status at once, then again after fetchStatus when an
 * account id exists. isConnected answers true at once when the wallet is enabled; otherwise it
 * passes on the success flag from fetchStatus.
 */
package coffee.fore2.fore.viewmodel.payments

import android.content.Context
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.payments.GopayHandler
import app.format.CurrencyConfig
import coffee.fore2.fore.viewmodel.payments.PaymentHandler

class GopayPaymentHandler(val context: Context): PaymentHandler() {

    /**
     * Reads isEnabled and getWalletBalance at the moment it is called, so a call made after
     * fetchStatus shows the refreshed state.
     */
    private fun emitStatusText(callback: (txt: String, enabled: Boolean) -> Unit) {
        GopayHandler.apply {
            if (isEnabled()) {
                callback(CurrencyConfig.formatPrice(null, getWalletBalance()), false)
            } else {
                callback(context.getString(R.string.aktifkan), false)
            }
        }
    }

    override fun getText(callback: (txt: String, enabled: Boolean) -> Unit) {

        emitStatusText(callback)

        GopayHandler.apply {
            if (GopayHandler.getAccountId() != null) {
                fetchStatus { _, _ -> emitStatusText(callback) }
            }
        }

    }

    override fun isConnected(callback: (isConnected: Boolean) -> Unit) {
        GopayHandler.apply {
            if (isEnabled()) {
                callback(true)
                return
            }

            if (GopayHandler.getAccountId() != null) {
                fetchStatus { success, _ -> callback(success) }
            } else {
                fetchStatus { success, _ -> callback(success)}
            }
        }
    }

    override fun isInstantPayment(): Boolean = true

    override fun getPostPaymentBehaviour(): PostPaymentBehaviour = PostPaymentBehaviour.WAITING

    /**
     * Compares the price with the balance GopayHandler already holds, without fetching, and a
     * price equal to the balance counts as enough.
     */
    override fun balanceIsEnough(price: Double, callback: (enough: Boolean) -> Unit) {
        GopayHandler.apply {
            callback(getWalletBalance() >= price)
        }
    }
}
