package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Touch listener that takes every touch and does nothing with it, so a view it is set on (the
 * checkout points switch) cannot be toggled by the user; its state is set only from code.
 */
class NoOpTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean = true
}
