/*
 * Adapts DanaHandler to PaymentHandler, showing the formatted wallet balance as payment text. The
 * linked state and balance already held by DanaHandler are used at once when linked; otherwise the
 * handler runs fetchUserProfile and then reads isLinked and getBalance again. This relies on the
 * fetch to update that state.
 */
package coffee.fore2.fore.viewmodel.payments

import coffee.fore2.fore.data.repository.payments.DanaHandler
import app.format.CurrencyConfig
import coffee.fore2.fore.viewmodel.payments.PaymentHandler

class DanaPaymentHandler: PaymentHandler() {



    override fun isInstantPayment(): Boolean = true

    override fun getPostPaymentBehaviour(): PostPaymentBehaviour = PostPaymentBehaviour.PROCESSING

    /**
     * Emits the cached balance at once when linked, then again after the profile fetch if the
     * account is linked by then. The callback can therefore run zero, one or two times, always
     * with false as its second argument.
     */
    override fun getText(callback: (txt: String, enabled: Boolean) -> Unit) {

        if (DanaHandler.isLinked()) {

            val balance = DanaHandler.getBalance()

            callback(CurrencyConfig.formatPrice(null, balance), false)
        }

        DanaHandler.fetchUserProfile { _, _ ->
            if (DanaHandler.isLinked()) {

                val balance = DanaHandler.getBalance()

                callback(CurrencyConfig.formatPrice(null, balance), false)
            }
        }
    }

    override fun isConnected(callback: (isConnected: Boolean) -> Unit) {
        if (DanaHandler.isLinked()) {
            callback(true)
            return
        }
        // Connection is reported as the linked state after a successful fetch.
        DanaHandler.fetchUserProfile { success, _ ->
            callback(success && DanaHandler.isLinked())
        }
    }

    override fun balanceIsEnough(price: Double, callback: (enough: Boolean) -> Unit) {
        if (DanaHandler.isLinked()) {
            // For example, a balance of 50000 against a price of 45000 gives true, and equal
            // amounts also pass.
            callback(DanaHandler.getBalance() >= price)
            return
        }
        // If the account is still unlinked after the fetch, the balance is reported as not enough.
        DanaHandler.fetchUserProfile { _, _ ->
            if (DanaHandler.isLinked()) {
                callback(DanaHandler.getBalance() >= price)
            } else {
                callback(false)
            }
        }
    }
}
