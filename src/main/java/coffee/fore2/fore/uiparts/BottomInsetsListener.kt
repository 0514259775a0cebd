/*
 * Fits a bottom-sheet dialog above the keyboard and system bars each time window insets are
 * applied. It pads the view by the bottom insets. Once the content has been measured, it compares
 * the sheet root's height with the space left. If the root is too tall, it caps the height,
 * stretches the scroll view to its constraints and calls setDraggable2(false) and
 * setHideable(false). Otherwise it lets both wrap their content and passes true to the same two
 * calls.
 */
package coffee.fore2.fore.uiparts

import android.view.View
import android.view.WindowInsets

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.WindowInsetsCompat

import actions.ActionRunnable
import coffee.fore2.fore.databinding.SubscriptionConfirmDialogBinding
class BottomInsetsListener(val contentHolder: SubscriptionConfirmDialogBinding, val sheet: SubscriptionConfirmDialog) :
    View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        // Holds the IME (keyboard) inset; imeInset below holds the system bar insets.
        val navigationBarInset = WindowInsetsCompat.toWindowInsetsCompat(insets)
            .getInsets(WindowInsetsCompat.Type.ime())
        val imeInset = WindowInsetsCompat.toWindowInsetsCompat(insets)
            .getInsets(WindowInsetsCompat.Type.systemBars())
        // Bottom padding is the keyboard bottom plus the system-bar bottom, e.g. 800 + 50 = 850
        // px.
        v.setPadding(0, 0, 0, navigationBarInset.bottom + imeInset.bottom)
        // Skipped until bsvc has a nonzero height, so insets that arrive earlier only change the
        // padding.
        if (contentHolder.bsvc.height > 0) {
            // Height left for the sheet: view height minus the system-bar top and bottom and the
            // keyboard bottom, e.g. 2000 - 80 - 50 - 800 = 1070.
            val maxVisibleOnScreen = v.height - imeInset.top - imeInset.bottom - navigationBarInset.bottom

            if (sheet.rootLayout.height > maxVisibleOnScreen) {
                ConstraintSet().run {
                    this.clone(sheet.rootLayout)
                    val layoutParams = sheet.rootLayout.layoutParams
                    this.constrainHeight(sheet.scrollView.id, ConstraintSet.MATCH_CONSTRAINT)
                    layoutParams.height = maxVisibleOnScreen
                    sheet.setDraggable2(false)
                    sheet.setHideable(false)
                    this.applyTo(sheet.rootLayout)
                    // Posted to the scroll view's message queue, so it runs after this inset pass.
                    sheet.scrollView.post(ActionRunnable(25, sheet, navigationBarInset))
                    // Reassigning the layout params after applyTo requests a new layout with the
                    // new height.
                    sheet.rootLayout.layoutParams = layoutParams
                }
            } else {
                ConstraintSet().run {
                    this.clone(sheet.rootLayout)
                    val layoutParams = sheet.rootLayout.layoutParams
                    this.constrainHeight(sheet.scrollView.id, ConstraintSet.WRAP_CONTENT)
                    layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    sheet.setDraggable2(true)
                    sheet.setHideable(true)
                    this.applyTo(sheet.rootLayout)
                    sheet.scrollView.post(ActionRunnable(25, sheet, navigationBarInset))
                    sheet.rootLayout.layoutParams = layoutParams
                }
            }
        }

        // Insets are returned unconsumed.
        return insets
    }
}
