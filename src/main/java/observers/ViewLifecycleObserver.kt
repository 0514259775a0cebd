package observers

import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs onFirstDraw once, just before the view is first drawn, then stops listening.
 */
class ViewLifecycleObserver(
    val view: View,
    val onFirstDraw: () -> Unit
) : ViewTreeObserver.OnPreDrawListener {

    init {
        view.viewTreeObserver.addOnPreDrawListener(this)
    }

    override fun onPreDraw(): Boolean {
        // The observer the listener was added to may have died since; the view's current one is
        // always live.
        view.viewTreeObserver.removeOnPreDrawListener(this)
        onFirstDraw()
        return true
    }
}
