package utils

import androidx.fragment.app.Fragment
import coffee.fore2.fore.utils.isInBackStack
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.popBackStackTo as popTo

/**
 * Navigation as the story screen words it, over the app's navigation helpers.
 */
object NavHelper {

    /** True when [destinationId] is not on the back stack yet, so going there adds it. */
    @JvmStatic
    fun shouldNavigateTo(fragment: Fragment, destinationId: Int): Boolean =
        !isInBackStack(fragment, destinationId)

    /** Navigates from screen [navId] by [actionId] with the app's animations, while that screen is current. */
    @JvmStatic
    fun navigateFrom(fragment: Fragment, navId: Int, actionId: Int): Boolean =
        navigateSafeWithDefaults(fragment, navId, actionId)

    /** Pops back to [destinationId], keeping it. */
    @JvmStatic
    fun popBackStackTo(fragment: Fragment, destinationId: Int): Boolean = popTo(fragment, destinationId)
}
