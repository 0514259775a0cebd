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
        val c = fragment
        when (kind) {

            0 -> {
                var phone = c.numInput.getContent()
                val name = c.nameInput.getContent()
                // Numbers without a leading '+' get the selected country code.
                if (phone.firstOrNull() != '+') {
                    phone = PhoneFormat.withCountryCode(c.countryCode, phone)
                }
                // Nothing happens when name or phone fail validation.
                if (c.registerViewModel.validateInputs(name, phone)) {
                    val v = c.registerViewModel
                    // A phone matching the view model's stored number with no social vendor
                    // submits at once; otherwise the number is checked with the country limit
                    // first.
                    if (v.phone == phone && v.socialMediaVendor == SocialMediaVendor.NONE) {
                        c.submitRegistration()
                    } else {
                        val viewModel = c.registerViewModel
                        val limit = c.countryViewModel.getCountryLimit()
                        val callback = ButtonCallback(c, 1)
                        UserRepository.checkPhone(phone, limit, ViewCallbacks(viewModel, callback))
                    }
                }
            }

            else -> {
                // The target screen is told to show the change-country option.
                c.navigateSafeWithDefaults(2131365008, 2131362167,
                    bundleOf(Pair("show_change_country", true)))
            }
        }
    }
}
