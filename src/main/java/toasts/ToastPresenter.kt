package toasts

import android.content.Context
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ForeToast

/**
 * Shows a request's error on a toast.
 */
object ToastPresenter {

    /**
     * Shows the error's text and code, or, when there is no error, the string messageId.
     * checkLabel is the label the shrunk code names the string by ("getString(...)"); it is not
     * shown.
     */
    @JvmStatic
    fun showError(
        context: Context,
        messageId: Int,
        checkLabel: String,
        toast: ForeToast,
        error: EndpointError?,
    ) {
        toast.showErrorOrFallback(error, context.getString(messageId))
    }
}
