/*
 * Reacts to values from the set pin fragment's streams, dispatching on kind. It navigates forward
 * after a pin success, shows an error toast, or sorts a failed pin request by its error code. A
 * failed request then follows the saved login link through navHelper, shows a wrong pin message,
 * or opens the referral screen with phone error flags and social login data from the view model.
 */
package coffee.fore2.fore.screens.loginV2

import androidx.core.os.bundleOf
import android.content.Context
import coffee.fore2.fore.R
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import errors.ErrorCodes
import io.reactivex.rxjava3.functions.Consumer
import toast.successToast
import toast.warningToast
import toast.show
import toasts.ToastPresenter

// kind 0: pin success (Unit), kind 1: error toast (EndpointError), otherwise: pin request failure (EndpointError?)
class SetPinEventHandler(
    @JvmField val fragment: SetPinV2Fragment,
    @JvmField val kind: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                // Loading stays on because the navigation that follows leaves this screen; the
                // current login link is passed on under login_nav_link.
                fragment.setLoading(true)
                val link = fragment.loginNavLink
                fragment.navigateSafeWithDefaults(
                    navId = R.id.nav_graph_login,
                    actionId = 2131362177,
                    args = bundleOf(Pair("login_nav_link", link))
                )
            }
            1 -> {
                val endpointError = value as EndpointError
                // fragment.context can be null, and in that case the toast is skipped.
                val context: Context? = fragment.context
                if (context != null) {
                    ToastPresenter.showError(context, 2132020531, "getString(...)", context.warningToast(), endpointError)
                }
            }
            else -> {
                // A null error only turns loading off and does nothing else.
                val endpointError = value as EndpointError?
                fragment.setLoading(false)
                if (endpointError != null) {
                    val code = endpointError.code
                    // auth012 is treated as success: a success toast shows the error's text, then
                    // the saved login link is followed.
                    if (code == "auth012") {
                        val context = fragment.context
                        if (context != null) {
                            context.successToast().show(endpointError)
                        }
                        fragment.navHelper.navigate(fragment.loginNavLink)
                    } else if (!ErrorCodes.phoneErrorCodes.contains(code) &&
                        !ErrorCodes.otherPhoneErrorCodes.contains(code)
                    ) {
                        // Codes in neither phone error list count as a wrong pin and show the
                        // error's text.
                        fragment.showWrongPin(endpointError.text)
                    } else {
                        // Phone error codes show a warning and move to the referral screen with
                        // only isPhoneError set.
                        val context = fragment.context
                        if (context != null) {
                            context.warningToast().show(endpointError)
                        }
                        navigateToReferralCodeFragment(
                            isUserNameError = false,
                            isPhoneError = true,
                            isReferralError = false,
                            errorMessage = endpointError.text
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the referral screen arguments: three error flags, the message, the login link, the
     * socmed vendor, token and data from setPinViewModel, and whatsappCheckFragment as
     * previous_fragment.
     */
    private fun navigateToReferralCodeFragment(
        isUserNameError: Boolean,
        isPhoneError: Boolean,
        isReferralError: Boolean,
        errorMessage: String?
    ) {
        fragment.apply {
            navigateSafeWithDefaults(
                navId = R.id.nav_graph_login,
                actionId = R.id.login_to_referral,
                args =
                bundleOf(
                    Pair("is_user_name_error", isUserNameError),
                    Pair("is_phone_error", isPhoneError),
                    Pair("is_referal_error", isReferralError),
                    Pair("error_message", errorMessage),
                    Pair("login_nav_link", loginNavLink),
                    Pair("socmed_vendor", setPinViewModel.socmedVendor),
                    Pair("socmed_token", setPinViewModel.socmedToken),
                    Pair("socmed_data", setPinViewModel.socmedData),
                    Pair("previous_fragment", R.id.whatsappCheckFragment),
                )
            )
        }
    }
}
