/*
 * Logs the message of each received Throwable at error level under a fixed tag.
 */
package coffee.fore2.fore.data.repository

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

object AddressErrorLogger : Consumer<Any> {
    
    override fun accept(value: Any) {
        (value as Throwable).message.let {
            // A null message is replaced with a fixed text before logging.
            when (it) {
                null -> "Voucher repository address changed error!"
                else -> it
            }
        }.let {
            Log.e("Cart Repository", it)
        }
    }
    
}
