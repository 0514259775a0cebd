/*
 * Handles the set pin fragment's result streams by kind. Wrong pin messages are shown with or
 * without ending the loading state, and a pin success navigates forward with the current login
 * link.
 */
package coffee.fore2.fore.screens.loginV2

import androidx.core.os.bundleOf
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import io.reactivex.rxjava3.functions.Consumer

// kind 0: wrong pin after loading (String), kind 1: pin success (Unit), otherwise: wrong pin (String)
class SetPinResultHandler(
    @JvmField val fragment: SetPinV2Fragment,
    @JvmField val kind: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if the stream emits anything but a String.
                val message = value as String
                fragment.setLoading(false)
                fragment.showWrongPin(message)
            }
            1 -> {
                // This is the same navigation as SetPinEventHandler kind 0, and loading stays on
                // while the screen is left.
                fragment.setLoading(true)
                val link = fragment.loginNavLink
                fragment.navigateSafeWithDefaults(
                    navId = R.id.nav_graph_login,
                    actionId = 2131362177,
                    args = bundleOf(Pair("login_nav_link", link))
                )
            }
            else -> {
                val message = value as String
                fragment.showWrongPin(message)
            }
        }
    }
}
