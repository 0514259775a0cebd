package analytics

import app.appsflyer.AnalyticsTracker
import com.appsflyer.AppsFlyerLib

/** Logs AppsFlyer in-app events with the app context the analytics were set up with. */
object AppsFlyerLogger {
    /** Logs [eventKey] with [eventValues]; nothing is sent before the analytics have a context. */
    fun logEvent(eventKey: String, eventValues: Map<String, Any>) {
        val context = AnalyticsTracker.context ?: return
        AppsFlyerLib.getInstance().logEvent(context, eventKey, eventValues)
    }
}
