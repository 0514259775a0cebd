package coffee.fore2.fore.screens.loginV2

import io.reactivex.rxjava3.functions.Consumer
import io.sentry.android.core.SentryLogcatAdapter

/**
 * Reports an error of one of the login screen's event streams; kind chooses the stream named in
 * the report.
 */
class LoginV2ErrorHandler(val kind: Int) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        val event = when (kind) {
            0 -> "check phone failed"
            else -> "check phone succeeded"
        }
        SentryLogcatAdapter.e("Login", error.message ?: "Something wrong with $event event")
    }

    companion object {
        @JvmField
        val CHECK_PHONE_FAILED = LoginV2ErrorHandler(0)

        @JvmField
        val CHECK_PHONE_SUCCESS = LoginV2ErrorHandler(1)
    }
}
