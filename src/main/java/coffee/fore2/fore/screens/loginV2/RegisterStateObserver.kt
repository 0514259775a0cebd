/*
 * Two LiveData observers share one class, with kind choosing the branch. Kind 0 receives a Boolean
 * processing flag and locks or unlocks the form. Other kinds receive a CountryModel and copy its
 * phone code into both the number input and the fragment's countryCode field.
 */
package coffee.fore2.fore.screens.loginV2

import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.data.model.SocialMediaVendor

import androidx.lifecycle.Observer

// Observes the processing flag and the selected country of the register screen.
class RegisterStateObserver(
    val fragment: RegisterV2Fragment,
    val kind: Int,
) : Observer<Any?> {
    override fun onChanged(p1: Any?) {
        when (kind) {

            0 -> {
                val isProcessing = p1 as Boolean
                // While processing, the save button, the name and referral inputs, the header
                // buttons and referral clicks are all disabled; false enables them again.
                val enabled = !isProcessing
                fragment.saveButton.setEnabled(enabled)
                fragment.nameInput.setInputTextEnabled(enabled)
                // The number input is enabled only when nothing is processing and a social media
                // vendor is set, so with vendor NONE it stays disabled even when idle.
                fragment.numInput.setInputTextEnabled(!isProcessing && fragment.registerViewModel.socialMediaVendor != SocialMediaVendor.NONE)
                fragment.numInput.setInputTextEnabled(!isProcessing && fragment.registerViewModel.socialMediaVendor != SocialMediaVendor.NONE)
                fragment.referalInput.setInputTextEnabled(enabled)
                fragment.header.setButtonsClickable(enabled)
                fragment.referalInput.setClickable(enabled)
            }

            else -> {
                val listItem = p1 as CountryModel
                fragment.numInput.setCountryCodeText(listItem.phoneCode)
                // RegisterSubmitClickHandler prefixes countryCode to numbers typed without a '+',
                // so a country chosen here changes how the next submit formats the phone.
                fragment.countryCode = listItem.phoneCode
            }
        }
    }
}
