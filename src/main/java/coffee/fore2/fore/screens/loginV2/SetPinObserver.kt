/*
 * Turns observed values into updates of a SetPinV2Fragment's views, and the constructor type fixes
 * which kind of value an instance expects and casts to. For the loading flag, it locks or unlocks
 * the PIN field and the header buttons. For a true navigation flag, it leaves the screen toward
 * home or the change-phone route. For a view mode, it redraws the screen: header title, title and
 * subtitle, a cleared PIN field, the keyboard, and the visibility of four helper texts, with
 * isChangingPin choosing between change and create wording. The modes match those
 * SetPinActionHandler writes to viewModeLive.
 */
package coffee.fore2.fore.screens.loginV2

import android.view.View
import androidx.lifecycle.Observer
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.clearBackStackAndNavigate
import coffee.fore2.fore.utils.getStringOrEmpty
import coffee.fore2.fore.utils.hideFragmentKeyboard
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.utils.setEditTextEnabled
import coffee.fore2.fore.utils.showKeyboard
import coffee.fore2.fore.utils.tryNavigateTo
import coffee.fore2.fore.viewmodel.SetPinViewModel

// type 0 observes the loading state, type 1 a navigation request, any other type the view mode
class SetPinObserver(
    private val fragment: SetPinV2Fragment,
    private val type: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val v = value
        val x = fragment
        when (type) {
            0 -> {
                // A null or non-Boolean value fails this cast, and the casts in the other branches
                // fail the same way on a wrong type.
                val loading = v as Boolean
                
                // The field is enabled with the inverse of the loading flag, so it is editable only
                // while loading is false; the header buttons take the same state.
                x.enterPin.setEditTextEnabled(!loading)
                x.headerBar.setButtonsClickable(!loading)
                
                // The keyboard is hidden when loading starts, but nothing here reopens it when
                // loading ends; only the view-mode branches call showKeyboard.
                if (loading) {
                    x.hideFragmentKeyboard()
                }
            }
            
            1 -> {
                // A false value does nothing, so only true triggers navigation.
                if (v as Boolean) {
                    // The Boolean from clearBackStackAndNavigate to the home destination picks the
                    // route. True goes on with navigateSafe through the account and change-phone
                    // actions, and false falls back to tryNavigateTo home.
                    if (x.clearBackStackAndNavigate(R.id.homeFragment)) {
                        x.navigateSafe(R.id.action_accountFragment_to_changePhoneFragment, R.id.action_homeFragment_to_accountFragment)
                    }
                    else {
                        x.tryNavigateTo(R.id.homeFragment)
                    }
                }
            }
            
            else -> {
                val viewMode = v as SetPinViewModel.ViewMode
                
                when (viewMode) {
                    SetPinViewModel.ViewMode.CREATE_PIN -> {
                        // isChangingPin picks the change or create strings, and the skip text
                        // becomes visible only in the create flow, so skipping is offered only
                        // when creating a PIN.
                        if (x.setPinViewModel.isChangingPin) {
                            x.headerBar.setTitle(x.getStringOrEmpty(2132020649))
                            x.titleText.setText(x.getStringOrEmpty(2132019546))
                            x.subtitleText.setText(x.getStringOrEmpty(2132018899))
                            // Clearing the field on each mode switch is what lets the confirmation
                            // step start empty after the first PIN was entered.
                            x.resetPinField()
                            x.enterPin.showKeyboard()
                            
                            x.pinForgotText.visibility = View.GONE
                            x.pinBottomText.visibility = View.VISIBLE
                            x.pinOtherMethodText.visibility = View.GONE
                            x.pinSkipCreateText.visibility = View.GONE
                        }
                        else {
                            x.headerBar.setTitle(x.getStringOrEmpty(2132019549))
                            x.titleText.setText(x.getStringOrEmpty(2132017861))
                            x.subtitleText.setText(x.getStringOrEmpty(2132017862))
                            x.resetPinField()
                            x.enterPin.showKeyboard()
                            
                            x.pinForgotText.visibility = View.GONE
                            x.pinBottomText.visibility = View.VISIBLE
                            x.pinOtherMethodText.visibility = View.GONE
                            x.pinSkipCreateText.visibility = View.VISIBLE
                        }
                    }
                    SetPinViewModel.ViewMode.CONFIRM_PIN -> {
                        x.headerBar.setTitle(
                            when {
                                // The header title follows the same flag as in CREATE_PIN, so it
                                // stays the same from the first entry to the confirmation.
                                x.setPinViewModel.isChangingPin -> x.getStringOrEmpty(2132020649)
                                else -> x.getStringOrEmpty(2132019549)
                            },
                        )
                        x.titleText.setText(x.getStringOrEmpty(2132017820))
                        x.subtitleText.setText(x.getStringOrEmpty(2132017821))
                        x.resetPinField()
                        x.enterPin.showKeyboard()
                        
                        x.pinForgotText.visibility = View.GONE
                        x.pinBottomText.visibility = View.VISIBLE
                        x.pinOtherMethodText.visibility = View.GONE
                        x.pinSkipCreateText.visibility = View.GONE
                    }
                    SetPinViewModel.ViewMode.ENTER_PIN -> {
                        x.headerBar.setTitle(x.getStringOrEmpty(2132019549))
                        x.titleText.setText(x.getStringOrEmpty(2132018898))
                        x.subtitleText.setText(x.getStringOrEmpty(2132019550))
                        x.resetPinField()
                        x.enterPin.showKeyboard()
                        
                        // Login shows only the other-method text; the bottom text shown while
                        // creating and confirming is hidden here.
                        x.pinForgotText.visibility = View.GONE
                        x.pinBottomText.visibility = View.GONE
                        x.pinOtherMethodText.visibility = View.VISIBLE
                        x.pinSkipCreateText.visibility = View.GONE
                    }
                    SetPinViewModel.ViewMode.ENTER_OLD_PIN -> {
                        x.headerBar.setTitle(x.getStringOrEmpty(2132020649))
                        x.titleText.setText(x.getStringOrEmpty(2132019551))
                        x.subtitleText.setText(x.getStringOrEmpty(2132018900))
                        x.resetPinField()
                        x.enterPin.showKeyboard()
                        
                        // Verifying the old PIN shows the forgot text, which also appears in the
                        // locked state of the change flow.
                        x.pinForgotText.visibility = View.VISIBLE
                        x.pinBottomText.visibility = View.GONE
                        x.pinOtherMethodText.visibility = View.GONE
                        x.pinSkipCreateText.visibility = View.GONE
                    }
                    SetPinViewModel.ViewMode.PIN_LOCKED -> {
                        // No keyboard here: this mode accepts no PIN input
                        if (x.setPinViewModel.isChangingPin) {
                            x.headerBar.setTitle(x.getStringOrEmpty(2132020649))
                            x.titleText.setText(x.getStringOrEmpty(2132018898))
                            x.subtitleText.setText(x.getStringOrEmpty(2132019550))
                            x.resetPinField()
                            
                            x.pinForgotText.visibility = View.VISIBLE
                            x.pinBottomText.visibility = View.GONE
                            x.pinOtherMethodText.visibility = View.GONE
                            x.pinSkipCreateText.visibility = View.GONE
                        }
                        else {
                            x.headerBar.setTitle(x.getStringOrEmpty(2132019549))
                            x.titleText.setText(x.getStringOrEmpty(2132018898))
                            x.subtitleText.setText(x.getStringOrEmpty(2132019550))
                            x.resetPinField()
                            
                            x.pinForgotText.visibility = View.GONE
                            x.pinBottomText.visibility = View.GONE
                            x.pinOtherMethodText.visibility = View.VISIBLE
                            x.pinSkipCreateText.visibility = View.GONE
                        }
                    }
                    SetPinViewModel.ViewMode.DEACTIVATE_ACCOUNT -> {
                        // Deactivation sets only the title and three of the four texts, so the
                        // header title, subtitle and pinOtherMethodText keep whatever the previous
                        // mode left.
                        x.titleText.setText(x.getStringOrEmpty(2132018898))
                        x.resetPinField()
                        x.enterPin.showKeyboard()
                        
                        x.pinForgotText.visibility = View.GONE
                        x.pinSkipCreateText.visibility = View.GONE
                        x.pinBottomText.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        }
    }
}
