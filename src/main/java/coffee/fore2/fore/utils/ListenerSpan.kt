package coffee.fore2.fore.utils

import android.text.style.ClickableSpan
import android.view.View

/** A tappable span of a text that runs [listener] when tapped. */
class ListenerSpan(val listener: View.OnClickListener) : ClickableSpan() {
    override fun onClick(widget: View) {
        listener.onClick(widget)
    }
}
