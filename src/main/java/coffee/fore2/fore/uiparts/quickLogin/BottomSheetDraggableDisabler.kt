/*
 * Stops the user from dragging a Material bottom sheet dialog once it is shown, by turning off
 * dragging on the sheet's behavior.
 */
package coffee.fore2.fore.uiparts.quickLogin

import android.content.DialogInterface
import android.view.View
import coffee.fore2.fore.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetDraggableDisabler : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // The cast throws ClassCastException if this listener is attached to any other dialog
        // type.
        val sheetDialog = dialog as BottomSheetDialog

        val bottomSheet = sheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        // Without the Material sheet container nothing changes, and the sheet stays draggable.
        if (bottomSheet != null) {
            (BottomSheetBehavior.from(bottomSheet)).apply {
                isDraggable = false
            }
        }
    }
}
