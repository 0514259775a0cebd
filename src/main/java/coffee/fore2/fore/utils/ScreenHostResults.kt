package coffee.fore2.fore.utils

import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.viewmodel.SelectResult

/**
 * Follows a store selection made on [host]: a selected store moves on to the screen after the
 * choice (the host's onDismiss); a failed one shows its error as a toast, when the host still has
 * a context.
 */
fun handleEndpointResult(host: ScreenHost, result: SelectResult) {
    if (result.isSuccess) {
        host.onDismiss()
        return
    }
    val context = host.context ?: return
    result.message?.let { ForeToast.create(context).showError(it) }
}
