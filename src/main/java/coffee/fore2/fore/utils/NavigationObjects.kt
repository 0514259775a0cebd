package coffee.fore2.fore.utils

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions

/**
 * The navigation helpers of NavigationUtils.kt under the object names some screens call them by
 * (NavigationUtils.navigate(fragment, ...), NavigationHelper.navigateBack(fragment), ...).
 */
object NavigationUtils {

    /** As Fragment.navigateSafeWithDefaults: from navId by actionId, with the app's animations. */
    @JvmStatic
    @JvmOverloads
    fun navigate(fragment: Fragment, navId: Int, actionId: Int, args: Bundle? = null): Boolean =
        fragment.navigateSafeWithDefaults(navId, actionId, args)
}

object NavigationHelper {

    /** Pops the current screen off the back stack. */
    @JvmStatic
    fun navigateBack(fragment: Fragment): Boolean = coffee.fore2.fore.utils.navigateBack(fragment)

    /** Same as navigateBack; false when nothing could be popped. */
    @JvmStatic
    fun popBackStackSafely(fragment: Fragment): Boolean = coffee.fore2.fore.utils.navigateBack(fragment)

    /** Navigates by id (an action or a destination) from wherever the screen is. */
    @JvmStatic
    fun navigateTo(fragment: Fragment, id: Int, args: Bundle?): Boolean = fragment.navigateTo(id, args)

    /** Navigates from navId by actionId only while this screen is still the current one. */
    @JvmStatic
    @JvmOverloads
    fun navigateIfCurrent(fragment: Fragment, navId: Int, actionId: Int, args: Bundle? = null, navOptions: NavOptions? = null): Boolean =
        fragment.navigateSafe(navId, actionId, args, navOptions)
}

/**
 * Navigates from source (the screen) by dest (an action or a destination) with the app's
 * animations, as navigateSafeWithDefaults; the form with named source and dest.
 */
fun Fragment.navigateTo(source: Int, dest: Int, args: Bundle? = null): Boolean =
    navigateSafeWithDefaults(source, dest, args)

/**
 * As navigateSafeWithDefaults, then runs onNavigated when the navigation took place.
 */
fun Fragment.navigateSafeWithDefaults(
    navId: Int,
    actionId: Int,
    args: Bundle?,
    onNavigated: (() -> Unit)?
): Boolean {
    val navigated = navigateSafeWithDefaults(navId, actionId, args)
    if (navigated) onNavigated?.invoke()
    return navigated
}
