/*
 * Builds the OVO3 payment text and the connection and balance checks for the payment screen from
 * state held on OVO3Handler. getText reports through validateSession from the cached balance, then
 * refreshes the balance and reports again. isConnected answers at once when cached, otherwise
 * after a balance fetch.
 */
package coffee.fore2.fore.viewmodel.payments

import android.content.Context
import android.util.Log
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.payments.OVO3Handler
import app.format.CurrencyConfig
import coffee.fore2.fore.viewmodel.payments.PaymentHandler

class OVO3PaymentHandler(val context: Context) : PaymentHandler() {

    override fun getText(callback: (String, Boolean) -> Unit) {
        val ovo3Handler = OVO3Handler

        // An invalid token has already produced the session-ended text with the error flag, so no
        // balance fetch is made.
        if (!validateSession(callback)) {
            return
        }
        // The callback can run twice: once with the cached balance, then again after the fetch,
        // whether or not it succeeded.
        ovo3Handler.fetchBalance { success, error ->
            validateSession(callback)
        }
    }

    fun validateSession(callback: (String, Boolean) -> Unit): Boolean{
        val ovo3Handler = OVO3Handler

        if(!ovo3Handler.isPaymentTokenValid){
            val errorText = context.getString(R.string.ovo3_sesi_berakhir)
            callback.invoke( errorText, true)
            return false
        }

        // A missing balance counts as a load failure, yet the method still returns true because
        // the session is valid.
        OVO3Handler.cashBalance?.let { cashBalance ->
            val text = if (cashBalance.isError) {
                context.getString(R.string.ovo3_gagal_memuat)
            } else {
                CurrencyConfig.formatPrice(null, cashBalance.amount)
            }
            callback.invoke(text, cashBalance.isError)
        } ?: run {
            val errorText = context.getString(R.string.ovo3_gagal_memuat)
            callback.invoke(errorText, true)
        }
        return true
    }


    override fun isConnected(callback: (Boolean) -> Unit) {
        val ovo3Handler = OVO3Handler
        val connected = OVO3Handler.isConnected
        if(connected) {
            callback.invoke(connected)
            return
        }
        ovo3Handler.fetchBalance { success, error ->
            callback.invoke(OVO3Handler.isConnected)
        }
    }

    override fun isAutoConfirmed(): Boolean = true

    override fun balanceIsEnough(price: Double, callback: (Boolean) -> Unit) {
        val ovo3Handler = OVO3Handler
        // Always refetches first; a balance of 50000 against a price of 45000 gives true, and no
        // balance gives false.
        ovo3Handler.fetchBalance { success, error ->
            OVO3Handler.cashBalance?.let { cashBalance ->
                callback.invoke(cashBalance.amount >= price)
                Log.d("cekMasuk", "callback asli")
            } ?: run {
                Log.d("cekMasuk", "callback default")
                callback.invoke(false)
            }
        }
    }


    override fun getPostPaymentBehaviour(): PostPaymentBehaviour {
        return PostPaymentBehaviour.WAITING
    }
}
