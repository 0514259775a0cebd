package coffee.fore2.fore.screens

import io.reactivex.rxjava3.functions.Consumer
import io.sentry.android.core.SentryLogcatAdapter

/**
 * The error handlers of the address form's subscriptions: each reports the failure of one event
 * stream under the screen's tag, with a fixed text when the error has no message.
 */
object EditAddressErrors {

    private fun reporter(event: String) = Consumer<Throwable> { error ->
        SentryLogcatAdapter.e("Edit Address", error.message ?: "Something wrong with $event")
    }

    @JvmField val cameraIdleError = reporter("map camera idle event")
    @JvmField val searchTextError = reporter("search bar text changed event")
    @JvmField val searchItemError = reporter("search item click event")
    @JvmField val resultEventError = reporter("action result event")
    @JvmField val addressEventError = reporter("address event")
    @JvmField val searchEventError = reporter("search event")
    @JvmField val contactEventError = reporter("contact permission event")
    @JvmField val screenEventError = reporter("screen event")
}
