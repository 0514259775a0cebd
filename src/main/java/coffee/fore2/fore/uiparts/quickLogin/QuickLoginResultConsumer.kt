/*
 * An RxJava consumer bound to a ModalQuickLogin that handles Google sign-in results. Code 0
 * expects a String and hands it to mainViewModel as a Google login, while any other code expects
 * GoogleCodes. A value of the wrong type throws ClassCastException.
 */
package coffee.fore2.fore.uiparts.quickLogin

import coffee.fore2.fore.data.model.SocialMediaVendor
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.viewmodel.GoogleCodes
import io.reactivex.rxjava3.functions.Consumer

class QuickLoginResultConsumer(private val login: ModalQuickLogin, private val actionType: Int) :
    Consumer<Any> {
    override fun accept(value: Any) {
        login.run {
            when (actionType) {
                0 -> {
                    mainViewModel.loginWithSocialMedia(
                        SocialMediaVendor.GOOGLE,
                        (value as String)
                    )
                }
                else -> {
                    val code = value as GoogleCodes
                    // Only critical codes show a warning toast with the code's message resource;
                    // other codes are ignored, and so is a missing context.
                    if (code.criticalError) {
                        context?.let {
                            ForeToast
                                .createWarningToast(it)
                                .show(it.getString(code.messageId))
                        }
                    }
                }
            }
        }
    }
}
