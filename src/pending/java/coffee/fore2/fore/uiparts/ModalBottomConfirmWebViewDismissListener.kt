/*
 * Click handler that closes the given ModalBottomConfirmWebView by calling its dismissModal,
 * ignoring the clicked view.
 */
package coffee.fore2.fore.uiparts

import android.view.View

class ModalBottomConfirmWebViewDismissListener(private val dialog: ModalBottomConfirmWebView) :
    (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismissModal()
    }

}
