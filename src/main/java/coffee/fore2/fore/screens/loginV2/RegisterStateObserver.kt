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
        val c = fragment
        when (kind) {

            0 -> {
                val isProcessing = p1 as Boolean
                // While processing, the buttons, inputs and header are locked so the form can't
                // change mid-request.
                val enabled = !isProcessing
                c.saveButton.setEnabled(enabled)
                c.nameInput.setInputTextEnabled(enabled)
                // The number stays editable only for social sign-ups, and never while processing.
                c.numInput.setInputTextEnabled(!isProcessing && c.registerViewModel.socialMediaVendor != SocialMediaVendor.NONE)
                c.numInput.setInputTextEnabled(!isProcessing && c.registerViewModel.socialMediaVendor != SocialMediaVendor.NONE)
                c.referalInput.setInputTextEnabled(enabled)
                c.header.setButtonsClickable(enabled)
                c.referalInput.setClickable(enabled)
            }

            else -> {
                val listItem = p1 as CountryModel
                c.numInput.setCountryCodeText(listItem.phoneCode)
                // The stored code is what the submit handler prefixes to numbers without a leading
                // '+'.
                c.countryCode = listItem.phoneCode
            }
        }
    }
}
