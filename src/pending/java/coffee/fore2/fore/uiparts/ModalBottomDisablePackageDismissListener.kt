/*
 * Click handler that closes the given ModalBottomDisablePackage by calling its dismissModal; the
 * clicked view is ignored.
 */
package coffee.fore2.fore.uiparts

import android.view.View

class ModalBottomDisablePackageDismissListener(private val dialog: ModalBottomDisablePackage) :
        (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismissModal()
    }
}
