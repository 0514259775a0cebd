package subscription

import androidx.fragment.app.FragmentActivity

/**
 * Base for actions that route a deeplink and supply a title for the host activity.
 */
abstract class BaseAction(val activity: FragmentActivity) {
    abstract fun handleDeeplink(deeplink: String)
    abstract fun getTitle(): String
}
