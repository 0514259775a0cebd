package subscription

import androidx.fragment.app.FragmentActivity

/**
 * Base for actions that route a deeplink and supply a title for the host activity.
 */
abstract class BaseAction(val activity: FragmentActivity) {
    abstract fun handleDeeplink(deeplink: String)
    open fun getTitle(): String = getDeeplinkTitle()

    /** The title of the screen a deeplink opens; actions override this or [getTitle]. */
    open fun getDeeplinkTitle(): String = ""
}
