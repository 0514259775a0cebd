/*
 * Serves the courier tracking screen both as a function and as a click listener. Mode 0 opens the
 * courier stream screen with the courier's URL and does nothing when there is no courier or the
 * URL is empty. Other modes hide the progress bar.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import android.view.View
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.navigateTo

class TrackCourierCallback(
    val fragment: TrackCourierFragment,
    val mode: Int,
) : Function1<Any?, Unit>, View.OnClickListener {
    /** As a click listener (the live tracking button) it runs the same action with the view. */
    override fun onClick(v: View) = invoke(v)

    /**
     * p1 is never read; apply only scopes the block.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                p1.apply {
                    val courier = fragment.viewModel.courier.value
                    val url = courier?.url.orEmpty()
                    // A null courier or a null URL becomes an empty string, so this one check
                    // covers both cases.
                    if (url.isNotEmpty()) {
                        fragment.navigateTo(
                            source = R.id.courierFragment,
                            dest = R.id.action_courierFragment_to_courierStreamFragment,
                            args = bundleOf(
                                "url" to url
                            )
                        )
                    }
                }
            }

            else -> {
                p1.apply {
                    fragment.progressBar.visibility = View.GONE
                }
            }
        }
    }
}
