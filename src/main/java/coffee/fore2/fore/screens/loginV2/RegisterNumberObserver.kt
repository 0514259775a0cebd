/*
 * Handles the register screen's phone-number field by kind. Kind 0 takes a Boolean and clears the
 * number error when it is true. Kind 1 opens the OTP screen in mode 3. Any other kind takes an
 * EndpointError, toasts it and shows its text under the number field.
 */
package coffee.fore2.fore.screens.loginV2

import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ForeToast
import io.reactivex.rxjava3.functions.Consumer

class RegisterNumberObserver : Consumer<Any> {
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
                val it = value as Boolean
                if (it) target.numInput.setErrorAndBottomInfo(
                    false, ""
                )
            }

            1 -> {
                // The value is only cast and then dropped. A value of another type throws here,
                // before the OTP screen opens.
                value as EndpointError
                target.openOtpScreen(3)
            }

            else -> {
                val error = value as EndpointError
                target.context?.let { ForeToast.createWarningToast(it).showError(error) }
                target.numInput.setErrorAndBottomInfo(true, error.text)
            }
        }
    }
}
