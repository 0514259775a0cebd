/*
 * Logs any error raised by the login-status stream under a fixed tag, using a default message when
 * the throwable has none.
 */
package coffee.fore2.fore.data.repository.payments

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

class LoginStatusErrorLogger : Consumer<Throwable> {

    companion object {
        val instance = LoginStatusErrorLogger()
    }

    override fun accept(error: Throwable) {
        Log.e(
            "OVO V3 Handler",
            error.message ?: "Error when OVO V3 Handler receive login status changed!"
        )
    }
}
