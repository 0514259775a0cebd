/*
 * Maps an integer actionType to deeplink behaviour and a screen title. Type 0 opens the deeplink
 * as a URL and has an empty title. Every other type starts a login check whose result goes to an
 * ActionCallback built with this action and a code fixed per type, and shows an alert title chosen
 * per type.
 */
package subscription

import app.ui.adapters.ResultHandler as ActionCallback
import androidx.fragment.app.FragmentActivity
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.IntentHelper
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.utils.isActivityDestroyed

/**
 * Behaviour is chosen by actionType; 0 opens a URL, 1 to 3 and any other value wait for the login check.
 */
class TypedAction(activity: FragmentActivity, val actionType: Int) : BaseAction(activity) {
    override fun handleDeeplink(deeplink: String) {
        when (actionType) {
            0 -> IntentHelper.openUrl(deeplink)
            // The destroyed-activity check guards only the login paths, and for these types the
            // deeplink string is not passed along.
            1 -> if (!activity.isActivityDestroyed()) UserRepository.checkUserHasLogin(
                ActionCallback(this, 18)::invoke
            )
            2 -> if (!activity.isActivityDestroyed()) UserRepository.checkUserHasLogin(
                ActionCallback(this, 19)::invoke
            )
            3 -> if (!activity.isActivityDestroyed()) UserRepository.checkUserHasLogin(
                ActionCallback(this, 20)::invoke
            )
            else -> if (!activity.isActivityDestroyed()) UserRepository.checkUserHasLogin(
                ActionCallback(this, 21)::invoke
            )
        }
    }

    /**
     * This replaces getTitle directly, so getDeeplinkTitle is never consulted here. Negative types
     * and types above 3 get the under-development title.
     */
    override fun getTitle(): String = when (actionType) {
        0 -> ""
        1 -> activity.applicationContext.getString(R.string.title_alert_noPhoneNumber)
        2 -> activity.applicationContext.getString(R.string.title_alert_noAddress)
        3 -> activity.applicationContext.getString(R.string.title_alert_noAttendance)
        else -> activity.applicationContext.getString(R.string.title_alert_underDevelopment)
    }
}
