package analytics

import android.content.Context
import app.appsflyer.AnalyticsTracker

/** The application context the analytics SDKs (AppsFlyer events) are called with. */
object AnalyticsContext {
    /** The context [AnalyticsTracker] was given at start-up; reading it before then fails. */
    @JvmStatic
    val context: Context
        get() = checkNotNull(AnalyticsTracker.context) { "AnalyticsTracker.context is not set" }
}
