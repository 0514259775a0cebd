/*
 * Reacts to focus changes for several screens and input widgets. The action code decides how the
 * untyped param1 is cast and what happens next. For the screen actions, only gaining focus
 * matters: it switches the view model into search mode or resets the PIN field. The custom input
 * widgets push the new focus state to their subject and refresh how they look. The expiry-date
 * case checks the date only when the field loses focus.
 */
package coffee.fore2.fore.screens

import android.view.View
import android.widget.EditText
import com.stripe.android.view.CardFormView
import com.stripe.android.view.CardNumberEditText
import com.stripe.android.view.CardValidCallback
import com.stripe.android.view.CountryTextInputLayout
import com.stripe.android.view.CvcEditText
import com.stripe.android.view.ExpiryDateEditText
import com.stripe.android.view.StripeEditText
import coffee.fore2.fore.screens.loginV2.SetPinV2Fragment
import coffee.fore2.fore.uiparts.InputText
import coffee.fore2.fore.uiparts.InputTextRounded
import coffee.fore2.fore.uiparts.LoginInputText
import coffee.fore2.fore.uiparts.LoginV2InputText
import coffee.fore2.fore.viewmodel.EditAddressViewModel
import coffee.fore2.fore.viewmodel.FaqViewModel
import coffee.fore2.fore.viewmodel.StoreMapViewModel

/**
 * param1 must be the type the action expects; otherwise the cast in onFocusChange throws
 * ClassCastException.
 */
class ViewFocusListener(private val param1: Any, val action: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // A code with no branch here, such as the Stripe-related ones from 8 to 12, matches
        // nothing, so the focus change is ignored.
        when (action) {
            ACTION_EDIT_ADDRESS_FRAGMENT -> {
                // Losing focus does not leave search mode; only gaining focus sets the mode.
                if (hasFocus) {
                    (param1 as EditAddressFragment).viewModel.mode.value =
                        EditAddressViewModel.ViewMode.SEARCH
                }
            }
            ACTION_STORE_MAP_FRAGMENT -> {
                if (hasFocus) {
                    (param1 as StoreMapFragment).viewModel.viewModeState.value =
                        StoreMapViewModel.ViewMode.SEARCH
                }
            }
            ACTION_FAQ_FRAGMENT -> {
                if (hasFocus) {
                    (param1 as FaqFragment).viewModel.viewMode.value = FaqViewModel.ViewMode.SEARCH
                }
            }
            ACTION_SET_PIN_V2_FRAGMENT -> {
                if (hasFocus) {
                    (param1 as SetPinV2Fragment).resetPinField()
                }
            }
            ACTION_INPUT_TEXT -> {
                (param1 as InputText).apply {
                    // The focus state is emitted before refreshState, so subscribers see the new
                    // value by the time the widget redraws.
                    onFocusChangedSubject.onNext(hasFocus)
                    refreshState()
                }
            }
            ACTION_INPUT_TEXT_ROUNDED -> {
                (param1 as InputTextRounded).apply {
                    onFocusChangedSubject.onNext(hasFocus)
                    refreshState()
                }
            }
            // This widget ignores hasFocus and refreshes on both gaining and losing focus.
            ACTION_LOGIN_INPUT_TEXT -> (param1 as LoginInputText).refreshState()
            ACTION_LOGIN_V2_INPUT_TEXT -> {
                (param1 as LoginV2InputText).apply {
                    onFocusChanged.onNext(hasFocus)
                    refreshState()
                }
            }
            ACTION_EXPIRY_DATE_EDITTEXT -> {
                val inputField = param1 as ExpiryDateEditText
                // An error is flagged only on blur with non-empty text while inputField.isDateValid is
                // false; it is never cleared here.
                if (!hasFocus) {
                    val text = inputField.text
                    if (text != null && text.isNotEmpty() && !inputField.isDateValid) {
                        inputField.shouldShowError = true
                    }
                }
            }
        }
    }

    companion object {
        private const val ACTION_EDIT_ADDRESS_FRAGMENT = 0
        private const val ACTION_FAQ_FRAGMENT = 1
        private const val ACTION_STORE_MAP_FRAGMENT = 2
        private const val ACTION_SET_PIN_V2_FRAGMENT = 3
        private const val ACTION_INPUT_TEXT = 4
        private const val ACTION_INPUT_TEXT_ROUNDED = 5
        private const val ACTION_LOGIN_INPUT_TEXT = 6
        private const val ACTION_LOGIN_V2_INPUT_TEXT = 7
        private const val ACTION_TEXT_INPUT_LAYOUT = 8
        private const val ACTION_CARD_FORM_VIEW = 9
        private const val ACTION_CARD_NUMBER_EDITTEXT = 10
        private const val ACTION_COUNTRY_TEXT_INPUT_LAYOUT = 11
        private const val ACTION_CVC_EDITTEXT = 12
        private const val ACTION_EXPIRY_DATE_EDITTEXT = 13
    }

}
