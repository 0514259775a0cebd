package coffee.fore2.fore.screens.loginV2

import androidx.core.os.bundleOf
import coffee.fore2.fore.uiparts.ModalCountrySelection
import coffee.fore2.fore.utils.navigateSafeWithDefaults

// View clicks of the register screen.
class RegisterViewClickHandler(
    val fragment: RegisterV2Fragment,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit {
        val c = fragment
        when (kind) {

            1 -> {
                c.openOtpScreen(1)
                return Unit
            }

            2 -> {
                c.openLoginScreen()
                return Unit
            }

            3 -> {
                val selection = ModalCountrySelection()
                selection.show(c.getChildFragmentManager(), "ModalCountry")
                return Unit
            }

            0 -> {
                // pin_mode 1 and this fragment's id as prev_fragment_id let the PIN screen know it
                // came from registration, along with the phone and any social login data.
                val screenArgs = bundleOf(
                    Pair("pin_mode", 1),
                    Pair("login_nav_link", c.loginNavLink),
                    Pair("phone", c.registerViewModel.phone),
                    Pair("socmed_vendor", c.registerViewModel.socialMediaVendor),
                    Pair("socmed_token", c.registerViewModel.socialMediaId),
                    Pair("socmed_data", c.registerViewModel.socialLoginResult),
                    Pair("prev_fragment_id", 2131365008))
                c.navigateSafeWithDefaults(2131365008, 2131362168, screenArgs)
                return Unit
            }

            else -> {
                // Turning the referral switch off also clears its input, so a hidden code is never
                // kept.
                if (c.referalSwitch.switchView.isChecked) {
                    // 0 is View.VISIBLE and 8 below is View.GONE.
                    c.referalInput.setVisibility(0)
                } else {
                    c.referalInput.setContent("")
                    c.referalInput.setVisibility(8)
                }
                return Unit
            }
        }
    }
}
