/*
 * Handles results for the register screen, with kind choosing the value type. Kind 0 takes a
 * Boolean and clears the name field's error when it is true. Kind 1 takes a String and, if it is
 * not empty, fills the referral field. Any other kind takes an EndpointError, shows it in a
 * warning toast and marks the name field with its text.
 */
package coffee.fore2.fore.screens.loginV2

import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ForeToast
import io.reactivex.rxjava3.functions.Consumer

class RegisterNameObserver : Consumer<Any> {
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
                if (it) target.nameInput.setErrorAndBottomInfo(
                    false, ""
                )
            }

            1 -> {
                val it = value as String
                if (it.isNotEmpty()) {
                    target.referalInput.setContent(it)
                }
            }

            else -> {
                val error = value as EndpointError
                target.context?.let {
                    ForeToast.createWarningToast(it).showError(error)
                }
                target.nameInput.apply {
                    // Trims the typed name in place before the error is shown. The toast is
                    // skipped when the fragment is detached, but the field is still updated.
                    editText.setText(editText.text.toString().trim())
                    setErrorAndBottomInfo(true, error.text)
                }
            }
        }
    }
}
