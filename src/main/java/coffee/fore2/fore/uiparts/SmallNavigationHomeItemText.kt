package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The small home navigation text, shown over a screen as a hint until it is dismissed (tapped):
 * then it is hidden, and the screen that shows it carries on (ViewActionHandler 1 and 4).
 */
class SmallNavigationHomeItemText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : NavigationHomeItemText(context, attrs, defStyleAttr) {

    /** Hides the hint. */
    fun dismiss() {
        visibility = View.GONE
    }
}
