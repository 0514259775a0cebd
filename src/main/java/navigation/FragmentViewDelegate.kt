package navigation

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import coffee.fore2.fore.R
import coffee.fore2.fore.screens.loginV2.LoginNavLink
import coffee.fore2.fore.screens.loginV2.LoginNavLinkType

/**
 * Leaves the login flow (login, OTP, register, PIN and onboarding screens) of [fragment] once it is
 * done, and goes where the [LoginNavLink] that started the flow asks. [flowId] is the destination
 * (or graph) of the flow the screen belongs to; it is left together with the flow's screens.
 */
class FragmentViewDelegate(private val fragment: Fragment, private val flowId: Int) {

    private fun NavDestination.isLoginFlow(): Boolean =
        id == flowId ||
            (this as? FragmentNavigator.Destination)?.className?.startsWith(LOGIN_PACKAGE) == true

    /** Pops the screens of the login flow off the back stack; false when nothing is left below. */
    private fun NavController.popLoginFlow(): Boolean {
        while (currentDestination?.isLoginFlow() == true) {
            if (!popBackStack()) return false
        }
        return currentDestination != null
    }

    /**
     * NONE returns to the screen the flow was opened from (home when there is none),
     * CLEAR_ALL_THEN_HOME leaves only home on the back stack, and
     * FRAGMENT returns from the flow and then opens the link's screen with its bundle.
     */
    fun navigate(link: LoginNavLink) {
        val controller = try {
            fragment.findNavController()
        } catch (e: IllegalStateException) {
            return
        }
        val home = R.id.homeNewFragment
        try {
            when (link.navLinkType) {
                LoginNavLinkType.NONE -> {
                    if (!controller.popLoginFlow()) controller.navigate(home)
                }

                LoginNavLinkType.CLEAR_ALL_THEN_HOME -> {
                    // navLinkFragmentId names the screen the flow started from (the splash); home
                    // is opened in its place with nothing left below it.
                    val options = NavOptions.Builder().setPopUpTo(controller.graph.id, true).build()
                    controller.navigate(home, link.bundle, options)
                }

                LoginNavLinkType.FRAGMENT -> {
                    if (!controller.popLoginFlow()) controller.navigate(home)
                    if (link.navLinkFragmentId != 0) controller.navigate(link.navLinkFragmentId, link.bundle)
                }
            }
        } catch (e: IllegalArgumentException) {
            Log.w("Navigation", "cannot leave the login flow: ${e.message}")
        }
    }

    private companion object {
        const val LOGIN_PACKAGE = "coffee.fore2.fore.screens.loginV2."
    }
}
