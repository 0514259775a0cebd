/*
 * Click handler for the secondary button that closes ModalBottomConfirmV2 through dismissModal;
 * the view is ignored.
 */
package coffee.fore2.fore.uiparts

import android.view.View

class ModalBottomConfirmV2SecondaryDismissListener(private val dialog: ModalBottomConfirmV2) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismissModal()
    }

}
