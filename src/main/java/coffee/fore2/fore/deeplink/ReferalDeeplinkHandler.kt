/*
 * Sends the referral deeplink to one of two referral screens, depending on a feature flag.
 * getDeeplink reads the link string from resources. handleDeeplink returns early for a destroyed
 * activity. Otherwise, inside the UserRepository.checkUserHasLogin callback, it reads the flag and
 * picks referralFragment or freeCoffeeFragment as the target. Both targets share
 * loadReferalFragment as their loading screen, each with its own action from it.
 */
package coffee.fore2.fore.deeplink

import android.app.Activity
import coffee.fore2.fore.utils.navControllerOf

import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.UserRepository

import handler.DeeplinkHandler

class ReferalDeeplinkHandler(activity: Activity) : DeeplinkHandler(activity) {
    override fun getDeeplink(): String {
        return activity.applicationContext.getString(R.string.deeplink_referal)
    }

    override fun handleDeeplink(deeplink: String) {
        if (activity.isDestroyed) return

        UserRepository.checkUserHasLogin {
            val navControl = navControllerOf(activity)
            // The flag is read each time the callback runs, so a changed flag applies to the next
            // link handled.
            val referralNew: Boolean = FeatureFlags.isNewReferralEnabled()

            // True targets referralFragment and false targets freeCoffeeFragment; each branch
            // skips navigation when its own target is already current.
            if (referralNew) {
                if (navControl.currentDestination?.id != R.id.referralFragment) {
                    if (navControl.currentDestination?.id == R.id.loadReferalFragment) {
                        navControl.navigate(
                            R.id.action_loadReferalFragment_to_referralFragment,
                            null,
                            null,
                            null
                        )
                    } else {
                        navControl.navigate(R.id.referralFragment, null, null, null)
                    }
                }
            } else {
                if (navControl.currentDestination?.id != R.id.freeCoffeeFragment) {
                    // From the shared loading screen, the old flow must use its own action; the
                    // new flow's action would lead to the other screen.
                    if (navControl.currentDestination?.id == R.id.loadReferalFragment) {
                        navControl.navigate(
                            R.id.action_loadReferalFragment_to_freeCoffeeFragment,
                            null,
                            null,
                            null
                        )
                    } else {
                        navControl.navigate(R.id.freeCoffeeFragment, null, null, null)
                    }
                }
            }
        }
    }
}
