/*
 * Wraps a button click so that it first logs an analytics event and then runs the given listener.
 * Mode 0 logs one of two string resources and any other mode logs the other. The owner's reversed
 * flag swaps that pair, so the two buttons always report different event names.
 */
package coffee.fore2.fore.uiparts

import app.appsflyer.AnalyticsTracker
import android.view.View
import java.util.HashMap

class ConfirmClickListener(
    val owner: ConfirmDialog,
    val listener: (View) -> Any?,
    val mode: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                val resId = if (owner.reversed) 2132017334 else 2132017332
                val str = owner.context.getString(resId)
                AnalyticsTracker.logEvent(str, HashMap())
                listener.invoke(view)
            }
            else -> {
                val resId = if (owner.reversed) 2132017332 else 2132017334
                val str = owner.context.getString(resId)
                AnalyticsTracker.logEvent(str, HashMap())
                listener.invoke(view)
            }
        }
    }
}
