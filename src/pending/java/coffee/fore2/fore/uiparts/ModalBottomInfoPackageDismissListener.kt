/*
 * Click handler that closes the given ModalBottomInfoPackage through dismissModal, ignoring the
 * clicked view.
 */
package coffee.fore2.fore.uiparts

import android.view.View

class ModalBottomInfoPackageDismissListener(private val dialog: ModalBottomInfoPackage) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismissModal()
    }

}
