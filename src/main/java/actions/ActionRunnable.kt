package actions

import android.view.View
import androidx.core.graphics.Insets
import coffee.fore2.fore.uiparts.SubscriptionConfirmDialog

/**
 * Runnable posted to a view after a layout change; [kind] picks what it does with [target] and
 * [extra].
 */
class ActionRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val extra: Any?) : Runnable {

    override fun run() {
        when (kind) {
            // After the confirm sheet was resized for the keyboard: while the keyboard is up, the
            // scroll view is moved to its end so the focused reason input and the buttons below
            // it stay visible.
            25 -> {
                val sheet = target as SubscriptionConfirmDialog
                val imeInsets = extra as Insets
                if (imeInsets.bottom > 0) {
                    sheet.scrollView.fullScroll(View.FOCUS_DOWN)
                }
            }
            else -> throw IllegalStateException("ActionRunnable kind $kind")
        }
    }
}
