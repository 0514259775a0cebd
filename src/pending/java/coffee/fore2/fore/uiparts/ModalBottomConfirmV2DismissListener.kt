/*
 * Click handler that closes the given ModalBottomConfirmV2 through dismissModal, ignoring the
 * view.
 */
package coffee.fore2.fore.uiparts

import android.view.View

class ModalBottomConfirmV2DismissListener(private val dialog: ModalBottomConfirmV2) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismissModal()
    }

}
