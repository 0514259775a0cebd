/*
 * A Function1 serves several register screen actions, with kind choosing the action and the
 * argument ignored. The actions open OTP with 1, open login, show the country selection modal,
 * navigate to the PIN screen with the registration data, or sync the referral input with its
 * switch.
 */
package coffee.fore2.fore.screens.loginV2

import android.view.View
import androidx.core.os.bundleOf
import coffee.fore2.fore.uiparts.ModalCountrySelection
import coffee.fore2.fore.utils.navigateSafeWithDefaults

// View clicks of the register screen.
class RegisterViewClickHandler(
    val fragment: RegisterV2Fragment,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit {
        when (kind) {

            1 -> {
                fragment.openOtpScreen(1)
                return Unit
            }

            2 -> {
                fragment.openLoginScreen()
                return Unit
            }

            3 -> {
                val selection = ModalCountrySelection()
                // The modal is attached to the child fragment manager under the tag ModalCountry.
                selection.show(fragment.getChildFragmentManager(), "ModalCountry")
                return Unit
            }

            0 -> {
                // The bundle carries pin_mode 1, the login link, and the phone and social vendor,
                // id and login result from the view model. It also carries, as prev_fragment_id,
                // the same id passed as the first navigation argument.
                val screenArgs = bundleOf(
                    Pair("pin_mode", 1),
                    Pair("login_nav_link", fragment.loginNavLink),
                    Pair("phone", fragment.registerViewModel.phone),
                    Pair("socmed_vendor", fragment.registerViewModel.socialMediaVendor),
                    Pair("socmed_token", fragment.registerViewModel.socialMediaId),
                    Pair("socmed_data", fragment.registerViewModel.socialLoginResult),
                    Pair("prev_fragment_id", 2131365008))
                fragment.navigateSafeWithDefaults(2131365008, 2131362168, screenArgs)
                return Unit
            }

            else -> {
                // Any kind other than 0 to 3 makes the referral input follow the switch.
                if (fragment.referalSwitch.switchView.isChecked) {
                    fragment.referalInput.setVisibility(View.VISIBLE)
                } else {
                    // Turning the switch off clears the referral text before hiding it, so text
                    // typed earlier does not stay in the hidden field.
                    fragment.referalInput.setContent("")
                    fragment.referalInput.setVisibility(View.GONE)
                }
                return Unit
            }
        }
    }
}
