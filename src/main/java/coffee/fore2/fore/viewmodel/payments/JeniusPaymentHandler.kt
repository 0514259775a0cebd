package coffee.fore2.fore.viewmodel.payments

import coffee.fore2.fore.data.repository.payments.JeniusHandler
import coffee.fore2.fore.viewmodel.payments.PaymentHandler

class JeniusPaymentHandler : PaymentHandler() {
    /**
     * No balance check is made here; every amount is reported as enough.
     */
    override fun balanceIsEnough(amount: Double, callback: (Boolean) -> Unit) {
        callback.invoke(true)
    }

    override fun isAutoConfirmed(): Boolean = true

    override fun getPostPaymentBehaviour(): PostPaymentBehaviour = PostPaymentBehaviour.WAITING

    override fun getText(callback: (String, Boolean) -> Unit) {
        val jeniusHandler = JeniusHandler


        // If cash tag is available, immediately call the callback with it
        if (jeniusHandler.hasCashTag()) {
            // With a cached tag the callback can fire twice: once now, and again when the fetch
            // below succeeds, so callers must accept repeated updates.
            callback.invoke(JeniusHandler.cashTag ?: "", false)
        }

        // Always fetch the cash tag as well
        jeniusHandler.requestCashTag { success, cashTag, error ->
            if (success) {
                val cashTagValue = cashTag ?: ""
                callback.invoke(cashTagValue, false)
            }
        }
    }


    /**
     * A blank or missing tag from the fetch counts as not connected, even when the request itself
     * succeeds.
     */
    override fun isConnected(callback: (Boolean) -> Unit) {
        val jeniusHandler = JeniusHandler
        when {
            // Check if cash tag exists locally
            jeniusHandler.hasCashTag() -> {
                callback.invoke(true)
            }
            else -> {
                // If no cash tag in memory, attempt to fetch it
                jeniusHandler.requestCashTag { success, cashTag, error ->
                    val connected = !cashTag.isNullOrBlank()
                    callback.invoke(connected)
                }
            }
        }
    }
}
