/*
 * A no-argument click action bound to a ModalQuickLogin and a numeric action code. invoke runs the
 * matching branch with login as receiver, so every bare name below refers to the modal. Branches
 * move between screens through popScreen, navigateBack or updateScreenState, dismiss the modal, or
 * start a verification request through mainViewModel. Codes not listed fall through to dismiss
 * without calling onDismissCallback.
 */
package coffee.fore2.fore.uiparts.quickLogin

import app.appsflyer.AnalyticsTracker
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.VerificationMethod
import coffee.fore2.fore.data.model.SocialMediaVendor
import coffee.fore2.fore.uiparts.ForeToast

class QuickLoginClickAction(private val login: ModalQuickLogin, private val actionType: Int) :
    () -> Unit {
    override fun invoke() {
        login.run {
            when (actionType) {
                0 -> {
                    // The callback is called before dismiss, unlike the final branch, which
                    // dismisses without it.
                    onDismissCallback?.invoke()
                    dismiss()
                }
                1 -> {
                    popScreen()
                }
                2 -> {
                    popScreen()
                }
                3 -> {
                    // Clears the flag before showing VERIFICATION, whereas the name-entry input
                    // action sets it to true before the same screen.
                    isFirstVerification = false
                    updateScreenState(ModalQuickLogin.ScreenState.VERIFICATION)
                }
                4 -> {
                    popScreen()
                }
                // verificationMethod is assigned first because the request, the OTP text and the
                // later resend branch all read it.
                5 -> {
                    // watsapp method verification
                    verificationMethod = VerificationMethod.WHATSAPP

                    // request verfication to watsapp
                    mainViewModel.requestVerification(verificationMethod, defaultPhoneCode)

                    // update and set pin view with timer
                    modalInputOtp.setText(
                        verificationMethod.valueString,
                        defaultPhoneCode + mainViewModel.phoneNumber.value
                    )
                    modalInputOtp.startCounter()

                    // update screen state
                    updateScreenState(ModalQuickLogin.ScreenState.OTP)
                }
                // Same flow as the WhatsApp branch, but with SMS; for example, defaultPhoneCode
                // +62 and a phone number value of 8123 give +628123 as the shown number.
                6 -> {
                    // sms method verification
                    verificationMethod = VerificationMethod.SMS

                    // request verfication to sms
                    mainViewModel.requestVerification(verificationMethod, defaultPhoneCode)

                    // update and set pin view with timer
                    modalInputOtp.setText(
                        verificationMethod.valueString,
                        defaultPhoneCode + mainViewModel.phoneNumber.value
                    )
                    modalInputOtp.startCounter()

                    // update screen state
                    updateScreenState(ModalQuickLogin.ScreenState.OTP)
                }
                7 -> {
                    updateScreenState(ModalQuickLogin.ScreenState.Phone)
                }
                8 -> {
                    // Runs only while an activity is attached; the login-start event carries the
                    // Google login type and is sent before sign-in starts with that activity.
                    activity?.let {
                        val loginType = hashMapOf(
                            Pair(
                                getString(R.string.analytics_param_login_type),
                                SocialMediaVendor.GOOGLE.valueString
                            )
                        )
                        AnalyticsTracker.trackEvent(
                            getString(R.string.af_login_start),
                            loginType
                        )
                        verificationViewModel.startSignInSocialMedia(it)
                    }
                }
                9 -> {
                    popScreen()
                }
                10 -> {
                    // Resends through resendVerification, while code 14 calls requestVerification
                    // again with the stored method.
                    mainViewModel.resendVerification(defaultPhoneCode)
                }
                11 -> {
                    updateScreenState(ModalQuickLogin.ScreenState.COUNTRY)
                }
                12 -> {
                    navigateBack()
                }
                13 -> {
                    navigateBack()
                }
                14 -> {
                    // resend otp
                    modalInputOtp.startCounter()
                    // The toast needs a context and is skipped without one, but the countdown and
                    // the new request still happen.
                    context?.let {
                        ForeToast
                            .createSuccessToast(it)
                            .show(
                                it.getString(R.string.new_otp_sent),
                                subtitle = "",
                                buttonText = it.getString(R.string.last_transaction_dialog)
                            )
                    }
                    // Uses whichever verificationMethod the WhatsApp or SMS branch last set.
                    mainViewModel.requestVerification(verificationMethod, defaultPhoneCode)
                }
                15 -> {
                    popScreen()
                }
                else -> {
                    dismiss()
                }
            }
        }
    }
}
