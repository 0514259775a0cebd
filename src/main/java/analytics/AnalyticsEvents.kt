package analytics

import app.appsflyer.AnalyticsTracker

/** Sends the analytics event named [text] with the parameters in [map], through [AnalyticsTracker]. */
fun logEvent(text: String, map: Map<out String?, Any?>?) = AnalyticsTracker.logEvent(text, map)
