/*
 * Opens the gift voucher main screen from the gift voucher deeplink, whose string getDeeplink
 * reads from app resources. handleDeeplink stops if the activity is destroyed. Otherwise it
 * navigates inside the callback passed to UserRepository.checkUserHasLogin, choosing the route by
 * the nav controller's current destination.
 */
package coffee.fore2.fore.deeplink

import android.app.Activity
import coffee.fore2.fore.utils.navControllerOf

import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.UserRepository

import handler.DeeplinkHandler

class GiftVoucherDeeplinkHandler(activity: Activity) : DeeplinkHandler(activity) {
    override fun getDeeplink(): String {
        return activity.applicationContext.getString(R.string.deeplink_gift_voucher)
    }

    override fun handleDeeplink(deeplink: String) {
        // A destroyed activity returns before any repository or navigation call is made.
        if (activity.isDestroyed) {
            return
        }

        UserRepository.checkUserHasLogin {
            val navControl = navControllerOf(activity)

            // Coming from the loading screen uses its action, otherwise navigate directly
            if (navControl.currentDestination?.id != R.id.giftVoucherMainFragment) {
                // Reached only when the main fragment is not already showing, so a repeated link
                // does not stack a second copy.
                if (navControl.currentDestination?.id == R.id.loadGiftVoucherFragment) {
                    navControl.navigate(
                        R.id.action_loadGiftVoucherFragment_to_giftVoucherMainFragment,
                        null,
                        null,
                        null
                    )
                }
                else {
                    // Null arguments, options and extras open the fragment with its graph
                    // defaults.
                    navControl.navigate(R.id.giftVoucherMainFragment, null, null, null)
                }
            }
        }
    }
}
