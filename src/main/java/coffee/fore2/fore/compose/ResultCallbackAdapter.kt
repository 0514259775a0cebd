/*
 * Adapts results from several asynchronous sources into one callback, with `kind` deciding how the
 * result is read. Kinds 0 to 2 forward a Boolean and kind 3 an Int error code. Kind 4 takes an App
 * Check token, and kind 5 sends an Exception to Crashlytics before reporting false. Any other kind
 * reports true.
 */
package coffee.fore2.fore.compose

import kotlin.Unit
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.appcheck.AppCheckTokenResult

class ResultCallbackAdapter(
    private val kind: Int,
    private val callback: (Any?) -> Any?,
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            val success = p0 as Boolean
            callback(success)
            Unit
        }

        1 -> {
            val success = p0 as Boolean
            callback(success)
            Unit
        }

        2 -> {
            val success = p0 as Boolean
            callback(success)
            Unit
        }

        3 -> {
            val errorCode = p0 as Int
            callback(errorCode)
            Unit
        }

        4 -> {
            val appCheckToken = p0 as AppCheckTokenResult
            // Hands the token to the client as "check-token" when one is set up
            coffee.fore2.fore.network.EndpointManager.apiClient?.headers
                ?.setHeader("check-token", appCheckToken.token)
            // True is reported even when no apiClient exists and the header step is skipped.
            callback(true)
            Unit
        }

        5 -> {
            FirebaseCrashlytics.getInstance().recordException(p0 as Exception)
            callback(false)
            Unit
        }

        else -> {
            p0 as Void?
            callback(true)
            Unit
        }
    }
}
