package functions

import io.reactivex.rxjava3.functions.Consumer
import io.sentry.android.core.SentryLogcatAdapter

/** Error handlers for subscriptions that have nothing to do on failure but report it. */
object DefaultCallbacks {

    /** Reports the failure of a subscription to the log. */
    @JvmField
    val ON_ERROR = Consumer<Throwable> { error ->
        SentryLogcatAdapter.e("Subscription", error.message ?: "Something wrong with a subscription")
    }

    /** The same handler, under the name the developer screen uses. */
    @JvmField
    val defaultErrorHandler: Consumer<Throwable> = ON_ERROR
}
