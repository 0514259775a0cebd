/*
 * Opens the referral history screen from the referral history deeplink, whose string getDeeplink
 * reads from resources. After checking that the activity is alive, handleDeeplink navigates inside
 * the UserRepository.checkUserHasLogin callback. Unlike the other referral handlers, it passes an
 * argument bundle to the target.
 */
package coffee.fore2.fore.deeplink

import android.app.Activity
import coffee.fore2.fore.utils.navControllerOf

import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.UserRepository

import handler.DeeplinkHandler

import androidx.core.os.bundleOf

class ReferalDeeplinkHistoryHandler(activity: Activity) : DeeplinkHandler(activity) {
    override fun getDeeplink(): String {
        return activity.applicationContext.getString(R.string.deeplink_referal_history)
    }

    override fun handleDeeplink(deeplink: String) {
        if (activity.isDestroyed) {
            return
        }

        UserRepository.checkUserHasLogin {
            val navControl = navControllerOf(activity)

            // Nothing happens if the history screen is already current, so no bundle is built and
            // no duplicate is pushed.
            if (navControl.currentDestination?.id != R.id.referralHistoryFragment) {
                // Both routes pass this same bundle, so the history fragment gets from_deeplink =
                // true on either path.
                val data = bundleOf(
                    "from_deeplink" to true
                )

                // Coming from the loading screen uses its action, otherwise navigate directly
                if (navControl.currentDestination?.id == R.id.loadReferalHistoryFragment) {
                    navControl.navigate(
                        R.id.action_loadReferalHistoryFragment_to_referralHistoryFragment,
                        data,
                        null,
                        null
                    )
                }
                else {
                    navControl.navigate(R.id.referralHistoryFragment, data, null, null)
                }
            }
        }
    }
}
