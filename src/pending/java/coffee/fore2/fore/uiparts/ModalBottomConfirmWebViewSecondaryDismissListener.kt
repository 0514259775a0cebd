/*
 * Secondary button click handler that closes the given ModalBottomConfirmWebView through
 * dismissModal; the clicked view is unused.
 */
package coffee.fore2.fore.uiparts

import android.view.View

class ModalBottomConfirmWebViewSecondaryDismissListener(private val dialog: ModalBottomConfirmWebView) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismissModal()
    }

}
