package analytics

import app.appsflyer.AnalyticsTracker
import com.clevertap.android.sdk.CleverTapAPI

/** The app's CleverTap instance, for pushing user-profile values (null until the app has a context). */
object CleverTapHelper {
    val cleverTapAPI: CleverTapAPI?
        get() = AnalyticsTracker.context?.let { CleverTapAPI.getDefaultInstance(it) }

    val cleverTapApi: CleverTapAPI? get() = cleverTapAPI
}
