/*
 * Routes the register screen's results by kind. Kind 0 takes a Boolean and clears the referral
 * field's error when it is true. Kind 1 takes Unit, resets the register view model and moves on to
 * the PIN screen. Any other kind takes an EndpointError, shows it and sends the user back to
 * login.
 */
package coffee.fore2.fore.screens.loginV2

import androidx.core.os.bundleOf
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.uiparts.ForeToast
import io.reactivex.rxjava3.functions.Consumer

class RegisterNavigationObserver : Consumer<Any> {
    constructor(target: RegisterV2Fragment, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    @JvmField
    val kind: Int

    @JvmField
    val target: RegisterV2Fragment

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val it = value as Boolean
                if (it) target.referalInput.setErrorAndBottomInfo(
                    false, ""
                )
            }

            1 -> {
                value as Unit
                target.registerViewModel.reset()

                // The bundle passes pin_mode 2 and the fragment's loginNavLink, so the next screen
                // receives the same link.
                target.navigateSafe(
                    2131365008, 2131362168,
                    bundleOf(
                        Pair("pin_mode", 2), Pair("login_nav_link", target.loginNavLink)
                    )
                )
            }

            else -> {
                val error = value as EndpointError
                target.context?.let { ForeToast.createWarningToast(it).showError(error) }
                // Runs even when the fragment has no context; only the toast depends on being
                // attached.
                target.openLoginScreen()
            }
        }
    }
}
