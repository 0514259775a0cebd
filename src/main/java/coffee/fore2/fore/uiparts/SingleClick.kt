package coffee.fore2.fore.uiparts

import android.os.SystemClock
import android.view.View

/** Taps closer together than this many milliseconds count as one. */
private const val SINGLE_CLICK_INTERVAL_MS = 600L

/** Sets [listener] as this view's click listener, ignoring a second tap that follows too soon. */
fun View.setOnSingleClickListener(listener: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= SINGLE_CLICK_INTERVAL_MS) {
            lastClick = now
            listener(view)
        }
    }
}
