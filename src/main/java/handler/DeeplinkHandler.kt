package handler

import android.app.Activity

/**
 * Opens the screen one kind of deeplink leads to. [getDeeplink] is the link this handler answers
 * (a string resource of the app), [handleDeeplink] navigates for a link of that kind through
 * [activity]'s navigation host.
 */
abstract class DeeplinkHandler(val activity: Activity) {
    abstract fun getDeeplink(): String

    abstract fun handleDeeplink(deeplink: String)

    /** Whether [deeplink] is one this handler answers. */
    open fun canHandle(deeplink: String): Boolean = deeplink.startsWith(getDeeplink())
}
