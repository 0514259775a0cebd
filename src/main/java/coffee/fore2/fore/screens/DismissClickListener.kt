/*
 * A click callback that dismisses its bottom sheet dialog, whatever argument it receives.
 */
package coffee.fore2.fore.screens

import android.view.View
import coffee.fore2.fore.uiparts.BaseBottomSheetDialog

class DismissClickListener(
    private val dialog: BaseBottomSheetDialog,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(view: Any?) {
        dialog.dismiss()
    }
}
