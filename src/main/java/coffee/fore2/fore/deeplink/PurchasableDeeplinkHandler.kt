/*
 * Opens the purchasable list screen from the purchasable deeplink, whose string getDeeplink reads
 * from app resources. handleDeeplink stops if the activity is destroyed. Otherwise it navigates
 * inside the UserRepository.checkUserHasLogin callback, choosing the route by the nav controller's
 * current destination.
 */
package coffee.fore2.fore.deeplink

import android.app.Activity
import coffee.fore2.fore.utils.navControllerOf

import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.UserRepository

import handler.DeeplinkHandler

class PurchasableDeeplinkHandler(activity: Activity) : DeeplinkHandler(activity) {
    override fun getDeeplink(): String {
        return activity.applicationContext.getString(R.string.deeplink_purchasable)
    }

    override fun handleDeeplink(deeplink: String) {
        // A destroyed activity returns before any repository or navigation call is made.
        if (activity.isDestroyed) {
            return
        }

        UserRepository.checkUserHasLogin {
            val navControl = navControllerOf(activity)

            // Coming from the loading screen uses its action, otherwise navigate directly
            if (navControl.currentDestination?.id != R.id.purchasableListFragment) {
                // Reached only when purchasableListFragment is not already showing, so repeated
                // links do not add duplicate entries.
                if (navControl.currentDestination?.id == R.id.loadPurchasableFragment) {
                    navControl.navigate(
                        R.id.action_loadPurchasableFragment_to_purchasableListFragment,
                        null,
                        null,
                        null
                    )
                }
                else {
                    // Any other starting destination goes straight to the list by its fragment id,
                    // with null arguments and options.
                    navControl.navigate(R.id.purchasableListFragment, null, null, null)
                }
            }
        }
    }
}
