package coffee.fore2.fore.screens.loginV2

import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError

import coffee.fore2.fore.uiparts.ForeToast
import io.reactivex.rxjava3.functions.Consumer
import toasts.ToastPresenter

// Handles PIN related results of the OTP screen; kind selects which one.
class OtpPinConsumer(
    val fragment: OTPV3Fragment,
    val kind: Int,
) : Consumer<Any> {
    /**
     * Any kind other than 0 or 1 ignores t and checks the saved PIN status instead.
     */
    override fun accept(t: Any) {
        val frag = fragment
        when (kind) {

            1 -> {
                // Kinds 0 and 1 require t to be an EndpointError; any other value fails this cast.
                val err = t as EndpointError
                val c2 = frag.getContext()
                // The toast is skipped when the fragment has no context, but navigation below
                // still runs.
                if (c2 != null) {
                    ToastPresenter.showError(c2, 2132020531, "getString(...)",
                        ForeToast.createWarningToast(c2), err)
                }
                frag.navigateWithErrors(err.text, true, false, false)
            }

            0 -> {
                val err2 = t as EndpointError
                val c1 = frag.getContext()
                if (c1 != null) {
                    ToastPresenter.showError(c1, 2132020531, "getString(...)",
                        ForeToast.createWarningToast(c1), err2)
                }
                OTPV3Fragment.showPinError(frag)
            }

            else -> {
                val savedStatus = frag.otpViewModel.getSavedPinStatus()
                // A user who already has a PIN goes to the login link, after the PIN change (otp_mode 2)
                // with its success toast; anyone else is sent to PIN mode.
                if (savedStatus == UserRepository.PinStatus.HAS_PIN) {
                    val c0 = frag.getContext()
                    if (c0 != null && frag.otpMode == 2) {
                        val message = c0.getString(2132018711)
                        ForeToast.createSuccessToast(c0).show(message)
                    }
                    frag.navigator.navigate(frag.loginNavLink)
                } else {
                    frag.navigateToPinMode()
                }
            }
        }
    }
}
