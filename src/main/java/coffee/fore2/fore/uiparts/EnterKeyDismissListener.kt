/*
 * A key listener that, on Enter key-down, calls hideKeyboard with the subscription confirm dialog
 * binding's root and consumes the event.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.KeyEvent
import android.view.View
import coffee.fore2.fore.utils.hideKeyboard
import coffee.fore2.fore.databinding.SubscriptionConfirmDialogBinding
internal class EnterKeyDismissListener(private val context: Context, private val binding: SubscriptionConfirmDialogBinding):View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Other keys and Enter key-up return false and pass on unconsumed; the !! throws if an
        // Enter key event arrives as null.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event!!.action == KeyEvent.ACTION_DOWN) {
            hideKeyboard(context, binding.root)
            return true
        }
        return false
    }
}
