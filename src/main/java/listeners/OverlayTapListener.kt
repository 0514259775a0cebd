package listeners

import android.view.View

/**
 * A click listener that runs [action] on every tap. [kind] only tells apart the places it was made
 * for (1: a header's back button, 2: its search field); both just run their action.
 */
class OverlayTapListener(private val action: () -> Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        action()
    }
}
