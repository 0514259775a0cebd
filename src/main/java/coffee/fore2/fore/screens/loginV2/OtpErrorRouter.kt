/*
 * Each instance handles one OTP outcome from an RxJava stream, chosen by kind. Kind 0 ignores its
 * value and navigates. The other kinds receive an EndpointError and show it as a warning toast
 * when a context exists. Kind 1 then always calls navigateWithErrors. The fallback checks the
 * error code against the pin, navigate and back-to-login code sets in that order, and resets the
 * PIN input when none of them holds the code.
 */
package coffee.fore2.fore.screens.loginV2

import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.utils.navigateSafeWithDefaults

import errors.ErrorCodes
import coffee.fore2.fore.uiparts.ForeToast
import io.reactivex.rxjava3.functions.Consumer
import toasts.ToastPresenter

// Routes OTP results; the error codes decide where the user is sent next.
class OtpErrorRouter(
    val fragment: OTPV3Fragment,
    val kind: Int,
) : Consumer<Any> {
    override fun accept(t: Any) {
        val frag = fragment
        when (kind) {

            1 -> {
                val err = t as EndpointError
                // The toast needs a context, but the navigation below still runs when the fragment
                // is detached.
                val c2 = frag.getContext()
                if (c2 != null) {
                    ToastPresenter.showError(c2, 2132020531, "getString(...)",
                        ForeToast.createWarningToast(c2), err)
                }
                // The error text is passed with flags false, true, false; OtpErrorToastConsumer
                // and OtpPinConsumer call the same method with the true flag in other positions.
                frag.navigateWithErrors(err.text, false, true, false)
            }

            0 -> {
                frag.navigateSafeWithDefaults(2131361802, 2131361877)
            }

            else -> {
                val err2 = t as EndpointError
                val c1 = frag.getContext()
                if (c1 != null) {
                    ToastPresenter.showError(c1, 2132020531, "getString(...)",
                        ForeToast.createWarningToast(c1), err2)
                }
                if (err2 != null) {
                    // The sets are checked in order, so a code found in more than one set follows
                    // the first match: pin error first, then navigation, then back to login.
                    if (ErrorCodes.pinErrorCodes.contains(err2.code)) {
                        OTPV3Fragment.showPinError(frag)
                    } else if (ErrorCodes.navigateErrorCodes.contains(err2.code)) {
                        frag.navigateWithErrors(err2.text, false, true, false)
                    } else if (ErrorCodes.backToLoginCodes.contains(err2.code)) {
                        frag.navigateBackToLogin()
                    } else {
                        // An unknown code keeps the user on this screen with the PIN input reset.
                        frag.resetPinInput()
                    }
                }
            }
        }
    }
}
