/*
 * Reports ShopeePay link state and balance to the payment screens, using the bound flag and
 * balance held by ShopeepayV2Handler and refreshing them through getBalance. getText and
 * isConnected both go through that refresh, and reportStatus turns the state into text: the
 * formatted balance when bound, otherwise the activation prompt string.
 */
package coffee.fore2.fore.viewmodel.payments

import android.content.Context

import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.payments.ShopeepayV2Handler

import app.format.CurrencyConfig
import coffee.fore2.fore.viewmodel.payments.PaymentHandler

class ShopeePaymentHandler(private val context: Context) : PaymentHandler() {

    override val isEnabled = true
    override fun getPostPaymentBehaviour() = PostPaymentBehaviour.WAITING

    override fun checkBalance(amount: Double, callback: (hasEnough: Boolean) -> Unit) {
        // Uses the cached balance with no refresh, so balance 20000 against amount 25000 gives
        // false.
        callback(ShopeepayV2Handler.balance >= amount)
    }

    // Reports the cached status right away, then again once the balance has been refreshed
    override fun getText(callback: (text: String, deletable: Boolean) -> Unit) {
        reportStatus(callback)
        ShopeepayV2Handler.getBalance { _, _, _ -> reportStatus(callback) }
    }

    override fun isConnected(callback: (isConnected: Boolean) -> Unit) {
        val bound = ShopeepayV2Handler.bound
        // Only the unbound case waits for getBalance before reading the flag again.
        if (bound)
            callback(bound)
        else
            ShopeepayV2Handler.getBalance { _, _, _ -> callback(ShopeepayV2Handler.bound) }
    }

    fun reportStatus(callback: (text: String, deletable: Boolean) -> Unit) {
        if (ShopeepayV2Handler.bound)
            callback(CurrencyConfig.formatPrice(null, ShopeepayV2Handler.balance), false)
        else
            callback(context.getString(R.string.aktifkan), false)
    }
}
