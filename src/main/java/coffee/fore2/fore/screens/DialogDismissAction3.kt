package coffee.fore2.fore.screens

import android.view.View
import coffee.fore2.fore.uiparts.DialogView

class DialogDismissAction3(
    val dialog: DialogView,
    val kind: Int
) : (View) -> Unit {

    override fun invoke(v: View) {
        // Kinds 0 to 2 call dismiss(), and any other kind calls dismissSheet().
        when (kind) {
            0 -> { dialog.dismiss() }
            1 -> { dialog.dismiss() }
            2 -> { dialog.dismiss() }
            else -> { dialog.dismissSheet() }
        }
    }
}
