package coffee.fore2.fore.screens.purchasable

import androidx.fragment.app.Fragment
import coffee.fore2.fore.R
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ForeToast
import io.sentry.android.core.SentryLogcatAdapter

/**
 * Shows a failed request or payment to the user in the warning toast: the server's error, else the
 * failure's message, else the generic message. Nothing is shown once the screen has no context.
 */
fun Fragment.handleApiError(error: Any?) {
    if (error is Throwable) SentryLogcatAdapter.e("Purchasable", error.message ?: error.toString())
    val context = context ?: return
    val toast = ForeToast.createWarningToast(context)
    when {
        error is EndpointError -> toast.showError(error)
        error is Throwable && !error.message.isNullOrBlank() -> toast.showError(error.message!!)
        else -> toast.showError(context.getString(R.string.error_msg_something_went_wrong))
    }
}
