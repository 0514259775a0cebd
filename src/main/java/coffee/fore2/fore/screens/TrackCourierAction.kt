/*
 * Runs a courier-tracking action chosen by mode. 0 navigates up. Any other value refetches the
 * order unless the view model is already loading, shows the progress bar first and hands the
 * result to TrackCourierCallback.
 */
package coffee.fore2.fore.screens

import android.view.View
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.OrderRepository
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.viewmodel.ResponseHandler2
import app.appsflyer.AnalyticsTracker

class TrackCourierAction(val fragment: TrackCourierFragment, val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> fragment.navigateUp()
            else -> {
                if (fragment.viewModel.loading.value != true) {
                    fragment.progressBar.visibility = View.VISIBLE
                    OrderRepository.fetchOrder(fragment.orderId,
                            ResponseHandler2(13, TrackCourierCallback(fragment, 1), fragment.viewModel))
                }
                // This event is logged on every non-zero-mode action, even when the fetch was
                // skipped.
                AnalyticsTracker.track(fragment.getString(R.string.af_track_courier), null)
            }
        }
    }
}
