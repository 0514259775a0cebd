package coffee.fore2.fore.screens.loyalty

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Goes back to the first of [destinationIds] that is on the back stack (the screen this one was
 * opened from), or one step up when none of them is. Does nothing once the fragment has left its
 * navigation host.
 */
fun Fragment.navigateBackSafe(vararg destinationIds: Int) {
    val controller = try {
        findNavController()
    } catch (e: IllegalStateException) {
        return
    }
    for (id in destinationIds) {
        val onBackStack = try {
            controller.getBackStackEntry(id)
            true
        } catch (e: IllegalArgumentException) {
            false
        }
        if (onBackStack) {
            controller.popBackStack(id, false)
            return
        }
    }
    controller.navigateUp()
}
