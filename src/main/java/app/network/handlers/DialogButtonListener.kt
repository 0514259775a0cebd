/*
 * Handles a tap on a retry dialog button: mode 0 only clears the owner's dialogShown flag and
 * dismisses the sheet, while any other mode first re-adds the owner's last failed request to the
 * API client.
 */
package app.network.handlers

import android.view.View
import coffee.fore2.fore.uiparts.DetailsDialog
import coffee.fore2.fore.network.EndpointManager

class DialogButtonListener(val owner: RetryDialogHandler, val dialog: DetailsDialog, val mode: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                owner.dialogShown = false
                dialog.dismissSheet()
            }
            else -> {
                // If no response was stored or the client is null, nothing is resent, but the flag
                // is still cleared and the sheet still closes.
                owner.lastResponse?.request?.let { EndpointManager.apiClient?.add(it) }
                owner.dialogShown = false
                dialog.dismissSheet()
            }
        }
    }
}
