package coffee.fore2.fore.viewmodel

import android.content.Context
import app.appsflyer.AnalyticsTracker

/**
 * Records [properties] as analytics user properties and logs the user action named by the string
 * resource [actionRes] with them.
 */
fun Context.setTheUserProperties(actionRes: Int, properties: Map<String, String>) {
    for ((key, value) in properties) {
        AnalyticsTracker.setProperty(key, value)
    }
    AnalyticsTracker.logEvent(getString(actionRes), properties)
}
