/*
 * Kind picks the branch: kind 1 toasts an EndpointError and navigates with its text, kind 0
 * ignores its value, clears the shared view model state and switches to PIN mode, and any other
 * kind only toasts the error.
 */
package coffee.fore2.fore.screens.loginV2

import coffee.fore2.fore.network.EndpointError

import coffee.fore2.fore.uiparts.ForeToast
import io.reactivex.rxjava3.functions.Consumer
import toasts.ToastPresenter

// Shows OTP errors as toasts; kind 0 continues to the PIN screen instead.
class OtpErrorToastConsumer(
    val fragment: OTPV3Fragment,
    val kind: Int,
) : Consumer<Any> {
    override fun accept(t: Any) {
        val frag = fragment
        when (kind) {

            1 -> {
                val err = t as EndpointError
                val c2 = frag.getContext()
                if (c2 != null) {
                    ToastPresenter.showError(c2, 2132020531, "getString(...)",
                        ForeToast.createWarningToast(c2), err)
                }
                // Here the flags are false, false, true, unlike the false, true, false used by
                // OtpErrorRouter.
                frag.navigateWithErrors(err.text, false, false, true)
            }

            0 -> {
                // The shared state is cleared before the switch, so PIN mode starts after it has
                // been emptied.
                frag.sharedViewModel.clearSharedState()
                frag.navigateToPinMode()
            }

            else -> {
                // Unlike kind 1, this branch does not navigate, so the user stays on the OTP
                // screen after the toast.
                val err2 = t as EndpointError
                val c1 = frag.getContext()
                if (c1 != null) {
                    ToastPresenter.showError(c1, 2132020531, "getString(...)",
                        ForeToast.createWarningToast(c1), err2)
                }
            }
        }
    }
}
