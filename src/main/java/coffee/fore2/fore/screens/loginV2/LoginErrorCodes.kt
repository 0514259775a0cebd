package coffee.fore2.fore.screens.loginV2

import io.reactivex.rxjava3.functions.Consumer
import io.sentry.android.core.SentryLogcatAdapter

/**
 * The error handlers of the onboarding screen's subscriptions: each reports the failure of one
 * event stream under the screen's tag, with a fixed text when the error has no message.
 */
object LoginErrorCodes {

    private const val TAG = "Onboard V2"

    private fun reporter(event: String) = Consumer<Throwable> { error ->
        SentryLogcatAdapter.e(TAG, error.message ?: "Something wrong with onboard v2 on $event")
    }

    @JvmField val RESULT_ERROR = reporter("login result")
    @JvmField val REGISTERED_ERROR = reporter("registered check")
    @JvmField val AUTH_ERROR = reporter("login error")
    @JvmField val MESSAGE_ERROR = reporter("message")
    @JvmField val ERROR_MESSAGE_ERROR = reporter("error message")
}
