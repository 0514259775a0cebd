/*
 * Handles LiveData values for LoginV2Fragment according to kind: 0 expects a CountryModel and
 * shows its phone code in the input, and any other kind expects a Boolean loading flag. A null or
 * other-typed value fails the cast. While loading, the header buttons, input and next button are
 * disabled and the keyboard is hidden, and a false value enables them again.
 */
package coffee.fore2.fore.screens.loginV2

import androidx.lifecycle.Observer
import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.utils.hideFragmentKeyboard

class LoginV2Observer(
    private val fragment: LoginV2Fragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val country = t as CountryModel
                fragment.textInput.setCountryCodeText(country.phoneCode)
            }

            else -> {
                val isLoading = t as Boolean
                val enabled = !isLoading
                val fragment = fragment
                fragment.headerBar.setButtonsClickable(enabled)
                fragment.textInput.setInputTextEnabled(enabled)
                fragment.nextButton.setClickable(enabled)
                if (isLoading) {
                    hideFragmentKeyboard(fragment)
                }
            }
        }
    }
}
