/*
 * Kind 0 handles submit. It reads the name and number, adds the country code where needed and
 * validates both. It then either submits at once or first checks the phone through UserRepository.
 * Any other kind navigates with show_change_country set to true.
 */
package coffee.fore2.fore.screens.loginV2

import androidx.core.os.bundleOf
import android.view.View

import coffee.fore2.fore.data.model.SocialMediaVendor
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.screens.ButtonCallback
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.viewmodel.ViewCallbacks

// Submit and change-number clicks of the register screen.
class RegisterSubmitClickHandler(
    val fragment: RegisterV2Fragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {

            0 -> {
                var phone = fragment.numInput.getContent()
                val name = fragment.nameInput.getContent()
                // Numbers without a leading '+' get the selected country code.
                if (phone.firstOrNull() != '+') {
                    // An empty number has no first character, so it gets the country code too.
                    phone = PhoneFormat.withCountryCode(fragment.countryCode, phone)
                }
                // When validation fails, the click ends here.
                if (fragment.registerViewModel.validateInputs(name, phone)) {
                    val registerViewModel = fragment.registerViewModel
                    // Direct submission needs the number to equal the one already in the view
                    // model and no social vendor; a changed number or a social sign-up goes
                    // through checkPhone first.
                    if (registerViewModel.phone == phone && registerViewModel.socialMediaVendor == SocialMediaVendor.NONE) {
                        fragment.submitRegistration()
                    } else {
                        val viewModel = fragment.registerViewModel
                        // The country limit from the country view model is sent to checkPhone
                        // along with the number.
                        val limit = fragment.countryViewModel.getCountryLimit()
                        // checkPhone reports back through ViewCallbacks holding the view model and
                        // a ButtonCallback of kind 1 on this fragment.
                        val callback = ButtonCallback(fragment, 1)
                        UserRepository.checkPhone(phone, limit, ViewCallbacks(viewModel, callback))
                    }
                }
            }

            else -> {
                fragment.navigateSafeWithDefaults(2131365008, 2131362167,
                    bundleOf(Pair("show_change_country", true)))
            }
        }
    }
}
