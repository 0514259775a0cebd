package coffee.fore2.fore.screens

import android.view.View
import coffee.fore2.fore.uiparts.BaseBottomSheetDialog

/**
 * The confirm button of an information sheet: closes [dialog]. kind names the call site (0: the
 * subscription change-plan notice).
 */
class CourierClickListener(val dialog: BaseBottomSheetDialog, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
