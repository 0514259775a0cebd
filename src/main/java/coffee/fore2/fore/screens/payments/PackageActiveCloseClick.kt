/*
 * A click callback that ignores the tapped view and dismisses the dialog it holds.
 */
package coffee.fore2.fore.screens.payments

import android.view.View
import coffee.fore2.fore.uiparts.TransparentDialog

/** Closes the package notice dialog. */
class PackageActiveCloseClick(val dialog: TransparentDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
