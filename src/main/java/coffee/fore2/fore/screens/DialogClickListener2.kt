/*
 * Routes a view click to a ConfirmDialog: index 0 calls dismiss(), and any other index calls
 * dismissSheet().
 */
package coffee.fore2.fore.screens

import android.view.View
import coffee.fore2.fore.uiparts.ConfirmDialog

class DialogClickListener2(
    val dialog: ConfirmDialog,
    val index: Int
) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        when (index) {
            0 -> dialog.dismiss()
            else -> dialog.dismissSheet()
        }
    }
}
