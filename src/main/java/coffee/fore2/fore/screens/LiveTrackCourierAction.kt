/*
 * Runs a live-tracking screen action chosen by mode: 0 navigates up, and any other value reloads
 * the fragment's URL in its web view and logs an analytics event.
 */
package coffee.fore2.fore.screens

import app.appsflyer.AnalyticsTracker
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.navigateUp

class LiveTrackCourierAction(
        val fragment: LiveTrackCourierFragment,
        val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> fragment.navigateUp()
            else -> {
                fragment.webView.loadUrl(fragment.url)
                AnalyticsTracker.track(fragment.getString(R.string.af_live_track_courier), null)
            }
        }
    }
}
