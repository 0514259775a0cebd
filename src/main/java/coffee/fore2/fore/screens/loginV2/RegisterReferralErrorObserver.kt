/*
 * Reports referral failures for the register screen. Kind 0 toasts the EndpointError and puts its
 * text under the referral field as an error. Any other kind leaves the field as it is and shows
 * only a toast built from the verify_referral_fail string and the error.
 */
package coffee.fore2.fore.screens.loginV2

import coffee.fore2.fore.R
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ForeToast
import io.reactivex.rxjava3.functions.Consumer
import toasts.ToastPresenter

class RegisterReferralErrorObserver : Consumer<Any> {
    constructor(target: RegisterV2Fragment, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    @JvmField
    val kind: Int

    @JvmField
    val target: RegisterV2Fragment

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val error = value as EndpointError
                target.context?.let { ForeToast.createWarningToast(it).showError(error) }
                target.referalInput.setErrorAndBottomInfo(true, error.text)
            }

            else -> {
                val endPointError = value as EndpointError
                target.context?.let {
                    // Nothing is shown when the fragment is detached, because the presenter needs
                    // a Context.
                    ToastPresenter.showError(
                        it, R.string.verify_referral_fail, "getString(...)", ForeToast.createWarningToast(it), endPointError
                    )
                }
            }
        }
    }
}
