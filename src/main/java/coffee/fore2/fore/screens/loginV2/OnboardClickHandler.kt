/*
 * Several onboarding buttons share one listener class, and the kind given at construction picks
 * the branch that onClick runs, so each button gets its own instance with a fixed kind. Kind 0
 * logs an analytics event and starts Google sign-in through the fragment's error view model, and
 * kind 3 builds and shows a language dialog. Kinds 1 and 2 call into the fragment or navigate with
 * its login link.
 */
package coffee.fore2.fore.screens.loginV2

import androidx.core.os.bundleOf
import android.view.View

import coffee.fore2.fore.data.model.SocialMediaVendor
import coffee.fore2.fore.screens.AppUtils
import coffee.fore2.fore.screens.ViewActionHandler
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.DialogView
import coffee.fore2.fore.uiparts.SwitchedFunction
import coffee.fore2.fore.utils.navigateSafeWithDefaults

import app.appsflyer.AnalyticsTracker

// Click handling of the onboarding screen buttons.
class OnboardClickHandler(
    val fragment: OnboardV2Fragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {

            0 -> {
                val activity = fragment.getActivity()
                // Sign-in needs an activity, so a detached fragment makes this click do nothing,
                // and no event is logged either.
                if (activity != null) {
                    val methodKey = fragment.getString(2132019688)
                    // The event parameter maps a string-resource key to the Google vendor's value
                    // string, so the logged event records which social method was chosen.
                    val params = hashMapOf(Pair(methodKey, SocialMediaVendor.GOOGLE.valueString))
                    val eventName = fragment.getString(2132017294)
                    AnalyticsTracker.logEvent(eventName, params)
                    fragment.errorMessageViewModel.startSignInSocialMedia(activity)
                }
            }

            3 -> {
                val language = DialogView(fragment.requireContext(),
                    fragment.languageViewModel,
                    fragment.languageList)
                // The dialog's card view is cast to ButtonText, and its clicks go through a
                // SwitchedFunction of kind 1 that wraps the dialog and a ViewActionHandler of kind
                // 22.
                val listener = ViewActionHandler(22, fragment, language)
                (language.cardView as ButtonText).setOnClickListener(SwitchedFunction(1, language, listener))
                language.show()
            }

            2 -> {
                fragment.handleLoginClick()
            }

            1 -> {
                // Only the tracking needs an attached activity; the navigation below runs either
                // way.
                if (fragment.getActivity() != null) {
                    val eventName = fragment.getString(2132017279)
                    AppUtils.trackEvent(eventName, "getString(...)", eventName)
                }
                fragment.navigateSafeWithDefaults(2131364300, 2131362067,
                    bundleOf(Pair("login_nav_link", fragment.loginNavLink)))
            }

            else -> {
                // Every kind other than 0 to 3 opens the country picker.
                fragment.showCountryPicker()
            }
        }
    }
}
