@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package coffee.fore2.fore.utils

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import coffee.fore2.fore.R

/**
 * Navigation helpers the screens call. The "safe" ones navigate only while the calling screen is
 * still the current one, so a second tap or a late callback does not navigate twice, and they
 * never throw for an id the graph does not know.
 */

private const val TAG = "Navigation"

/** The navigation controller of [activity]'s navigation host (the main activity's). */
fun navControllerOf(activity: android.app.Activity): NavController =
    androidx.navigation.Navigation.findNavController(activity, R.id.nav_host_fragment)

private fun Fragment.navControllerOrNull(): NavController? =
    try {
        findNavController()
    } catch (e: IllegalStateException) {
        null
    }

private fun NavDestination.isOrIsIn(id: Int): Boolean = hierarchy.any { it.id == id }

/**
 * The slide animations of the app, added to what the action itself says (pop-up, single top).
 */
private fun defaultNavOptions(current: NavDestination, actionId: Int): NavOptions {
    val actionOptions = current.getAction(actionId)?.navOptions
    val builder = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
    if (actionOptions != null) {
        builder.setLaunchSingleTop(actionOptions.shouldLaunchSingleTop())
            .setRestoreState(actionOptions.shouldRestoreState())
            .setPopUpTo(
                actionOptions.popUpToId,
                actionOptions.isPopUpToInclusive(),
                actionOptions.shouldPopUpToSaveState()
            )
    }
    return builder.build()
}

/**
 * True while the screen holding this fragment (itself, or the ancestor that the navigation host
 * shows) is the top of the back stack. The navigator tags each screen with its back stack entry.
 */
private fun Fragment.isCurrentScreen(controller: NavController): Boolean {
    var screen: Fragment = this
    while (true) {
        val parent = screen.parentFragment ?: return true
        if (parent is NavHostFragment) break
        screen = parent
    }
    val entry = controller.currentBackStackEntry ?: return false
    return screen.tag == null || screen.tag == entry.id
}

private fun Fragment.navigateFrom(
    navId: Int,
    actionId: Int,
    args: Bundle?,
    navOptions: NavOptions?,
    extras: Navigator.Extras?,
    withDefaults: Boolean
): Boolean {
    val controller = navControllerOrNull() ?: return false
    val current = controller.currentDestination ?: return false
    if (!isCurrentScreen(controller)) return false
    // navId names the screen navigated from; some screens pass the pair as (target, origin), which
    // shows as the second id being the current screen.
    val target = if (!current.isOrIsIn(navId) && current.isOrIsIn(actionId)) navId else actionId
    val options = navOptions ?: if (withDefaults) defaultNavOptions(current, target) else null
    return try {
        controller.navigate(target, args, options, extras)
        true
    } catch (e: IllegalArgumentException) {
        Log.w(TAG, "cannot navigate from ${current.displayName}: ${e.message}")
        false
    }
}

/**
 * Navigates from navId (the screen, or the graph it belongs to) by actionId (an action or a
 * destination) with the app's slide animations, while this screen is still the current one.
 */
@JvmOverloads
fun Fragment.navigateSafeWithDefaults(
    navId: Int,
    actionId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    extras: Navigator.Extras? = null
): Boolean = navigateFrom(navId, actionId, args, navOptions, extras, true)

/**
 * The form the Java and lambda-group callers use: the fragment first and, last, the mask of the
 * arguments they left at their defaults (those arrive as null).
 */
fun navigateSafeWithDefaults(
    fragment: Fragment,
    navId: Int,
    actionId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    defaultsMask: Int = 0
): Boolean = fragment.navigateFrom(navId, actionId, args, navOptions, null, true)

/**
 * Like navigateSafeWithDefaults, without animations unless navOptions gives them.
 */
@JvmOverloads
fun Fragment.navigateSafe(
    navId: Int,
    actionId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    extras: Navigator.Extras? = null
): Boolean = navigateFrom(navId, actionId, args, navOptions, extras, false)

fun navigateSafe(
    fragment: Fragment,
    navId: Int,
    actionId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    defaultsMask: Int = 0
): Boolean = fragment.navigateFrom(navId, actionId, args, navOptions, null, false)

/**
 * Goes up one screen; false when there is nothing to go back to.
 */
fun Fragment.navigateUp(): Boolean = navControllerOrNull()?.navigateUp() ?: false

@JvmName("navigateUpFrom")
fun navigateUp(fragment: Fragment): Boolean = fragment.navigateUp()

/**
 * Pops the current screen off the back stack.
 */
fun navigateBack(fragment: Fragment): Boolean = fragment.navControllerOrNull()?.popBackStack() ?: false

/**
 * Pops the current screen; one with nothing behind it (opened cold by a link) gives way to home.
 */
fun navigateBackOrHome(fragment: Fragment): Boolean =
    if (fragment.navControllerOrNull()?.previousBackStackEntry != null) navigateBack(fragment)
    else fragment.clearBackStackAndNavigate(R.id.homeNewFragment)

/**
 * Navigates by id (an action or a destination) from wherever the screen is.
 */
@JvmOverloads
fun Fragment.navigateTo(id: Int, args: Bundle? = null): Boolean {
    val controller = navControllerOrNull() ?: return false
    return try {
        controller.navigate(id, args)
        true
    } catch (e: IllegalArgumentException) {
        Log.w(TAG, "cannot navigate to $id: ${e.message}")
        false
    }
}

fun Fragment.navigateToWithBundle(id: Int, args: Bundle?): Boolean = navigateTo(id, args)

fun navigateWithArgs(fragment: Fragment, id: Int, args: Bundle?): Boolean = fragment.navigateTo(id, args)

/**
 * Navigates by id and leaves it as the only screen on the back stack.
 */
fun Fragment.clearBackStackAndNavigate(id: Int): Boolean {
    val controller = navControllerOrNull() ?: return false
    val options = NavOptions.Builder()
        .setPopUpTo(controller.graph.id, true)
        .build()
    return try {
        controller.navigate(id, null, options)
        true
    } catch (e: IllegalArgumentException) {
        Log.w(TAG, "cannot navigate to $id: ${e.message}")
        false
    }
}

@JvmName("clearBackStackAndNavigateFrom")
fun clearBackStackAndNavigate(fragment: Fragment, id: Int): Boolean = fragment.clearBackStackAndNavigate(id)

/**
 * True when destinationId is on the back stack, so popBackStackTo can return to it.
 */
fun Fragment.isInBackStack(destinationId: Int): Boolean {
    val controller = navControllerOrNull() ?: return false
    return try {
        controller.getBackStackEntry(destinationId)
        true
    } catch (e: IllegalArgumentException) {
        false
    }
}

fun Fragment.tryNavigateTo(destinationId: Int): Boolean = isInBackStack(destinationId)

@JvmName("tryNavigateToFrom")
fun tryNavigateTo(fragment: Fragment, destinationId: Int): Boolean = fragment.tryNavigateTo(destinationId)

/** Navigates to [destinationId] with [args]; false when the screen has no controller or its graph doesn't know the id. */
fun tryNavigateTo(fragment: Fragment, destinationId: Int, args: Bundle?): Boolean {
    val controller = fragment.navControllerOrNull() ?: return false
    return try {
        controller.navigate(destinationId, args)
        true
    } catch (e: IllegalArgumentException) {
        false
    }
}

/**
 * Pops back to destinationId, keeping it; false when it is not on the back stack.
 */
fun Fragment.popBackStackTo(destinationId: Int): Boolean =
    navControllerOrNull()?.popBackStack(destinationId, false) ?: false

@JvmName("isInBackStackFrom")
fun isInBackStack(fragment: Fragment, destinationId: Int): Boolean = fragment.isInBackStack(destinationId)

@JvmName("popBackStackToFrom")
fun popBackStackTo(fragment: Fragment, destinationId: Int): Boolean = fragment.popBackStackTo(destinationId)

/**
 * Navigates by actionId (an action or a destination) from whatever screen is current, with the
 * app's slide animations; the form for screens that name only where they go.
 */
fun Fragment.navigateSafeWithDefaults(actionId: Int, args: Bundle? = null): Boolean {
    val current = navControllerOrNull()?.currentDestination ?: return false
    return navigateFrom(current.id, actionId, args, null, null, true)
}
