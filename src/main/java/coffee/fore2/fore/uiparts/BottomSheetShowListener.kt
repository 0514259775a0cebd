/*
 * Runs when a bottom sheet dialog is shown. It finds the sheet's container view, hands it to the
 * dialog as sheetView and clears its background to transparent. When expandOnShow is set, it opens
 * the sheet fully expanded.
 */
package coffee.fore2.fore.uiparts

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import coffee.fore2.fore.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetShowListener(
    val sheet: BaseBottomSheetDialog,
    val expandOnShow: Boolean
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        val container: View? = sheet.findViewById(R.id.design_bottom_sheet)
        // Assigned even when null, so sheetView always reflects the lookup made on the latest
        // show.
        sheet.sheetView = container
        container?.let {
            it.setBackgroundColor(Color.TRANSPARENT)
            if (expandOnShow) {
                val behavior = BottomSheetBehavior.from(it)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }
}
