package coffee.fore2.fore.viewmodel

import io.reactivex.rxjava3.functions.Consumer
import io.sentry.android.core.SentryLogcatAdapter

/** Error handlers that report a failed subscription to the log, with a fixed text when the error has none. */
object ConsoleLogger {

    /** The result of a request sent to the system settings or another app (a picked contact, a permission) failed. */
    @JvmField
    val SETTING_PERMISSION_ERROR = Consumer<Throwable> { error ->
        SentryLogcatAdapter.e("Setting Permission", error.message ?: "Something wrong with the activity result")
    }

    /** The result of the Google sign-in activity could not be handled. */
    @JvmField
    val GOOGLE_SIGN_IN_ERROR = Consumer<Throwable> { error ->
        SentryLogcatAdapter.e("Google Sign In", error.message ?: "Something wrong with the sign-in result")
    }
}
