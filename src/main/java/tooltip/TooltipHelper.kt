package tooltip

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.widget.TooltipCompat

/**
 * Shows a one-time tooltip on a bottom navigation item. [kind] names the tooltip; whether it was
 * shown is kept in the shared preferences "tooltips", so each kind shows once per install.
 */
class TooltipHelper(private val kind: Int) {
    private var shown = false

    private fun key() = "tooltip_shown_$kind"

    /** False once this tooltip was shown (in this helper's life). */
    val canTooltipShow: Boolean
        get() = !shown

    /** Whether the item [itemId] is on screen and its tooltip was not shown yet. */
    fun isBenefitIconMentioned(context: Context, itemId: Int): Boolean {
        val view = (context as? Activity)?.findViewById<View>(itemId) ?: return false
        if (view.visibility != View.VISIBLE) return false
        return !context.getSharedPreferences("tooltips", Context.MODE_PRIVATE).getBoolean(key(), false)
    }

    /** Shows the item's tooltip (its content description) and remembers that it was shown. */
    fun handleBottomNavTooltip(context: Context, itemId: Int) {
        val view = (context as? Activity)?.findViewById<View>(itemId) ?: return
        TooltipCompat.setTooltipText(view, view.contentDescription)
        view.performLongClick()
        shown = true
        context.getSharedPreferences("tooltips", Context.MODE_PRIVATE).edit().putBoolean(key(), true).apply()
    }
}
