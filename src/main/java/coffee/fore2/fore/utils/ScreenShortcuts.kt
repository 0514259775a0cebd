package coffee.fore2.fore.utils

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import coffee.fore2.fore.R

/** Stores [value] under [key] as its ordinal, the way the screens read enum arguments back. */
fun Bundle.putEnumOrdinal(key: String, value: Enum<*>) = putInt(key, value.ordinal)

/**
 * Navigates by [direction] (an action or a destination) with the app's slide animations; an id the
 * graph does not know is logged and ignored.
 */
fun NavController.navigateSafeWithDefaults2(direction: Int, argument: Bundle? = null): Boolean {
    val options = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .build()
    return try {
        navigate(direction, argument, options)
        true
    } catch (e: IllegalArgumentException) {
        Log.w("Navigation", "cannot navigate to $direction: ${e.message}")
        false
    }
}

/** navigateSafeWithDefaults under the name some screens use. */
fun Fragment.gotoScreen(navId: Int, actionId: Int, args: Bundle? = null): Boolean =
    navigateSafeWithDefaults(navId, actionId, args)

/** Goes back one screen. */
fun Fragment.gotoBack(): Boolean = navigateUp()

/** True while the current destination of the screen's navigation is [destinationId]. */
fun Fragment.matchesDestination(destinationId: Int): Boolean =
    try {
        findNavController().currentDestination?.id == destinationId
    } catch (e: IllegalStateException) {
        false
    }

/** Hides the soft keyboard of the screen. */
fun Fragment.hideKeyboard() = hideFragmentKeyboard()

/** As [navigateSafeWithDefaults2] (the name the order list uses). */
fun NavController.navigateSafeWithDefaults(direction: Int, argument: Bundle? = null): Boolean =
    navigateSafeWithDefaults2(direction, argument)

/** Back from a place search to the map: the search box's keyboard goes away. */
fun Fragment.mapping() = hideKeyboard()
