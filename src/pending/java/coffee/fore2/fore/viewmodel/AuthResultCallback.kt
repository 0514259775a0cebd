/*
 * Handles a DevLoginViewModel's two-argument results, a success flag and an optional
 * EndpointError, and the kind chosen at construction decides where they go. Every kind first
 * switches isLoading off. On failure, each kind except 0 sends the error to its own subject, or a
 * failed_generate_otp message built through AppUtils when no error came. Kind 1 on success logs a
 * login event, sends the selected language to the user's profile and refreshes the profile through
 * DevLoginCallback kind 3. Kind 0 only ends loading.
 */
package coffee.fore2.fore.viewmodel

import app.appsflyer.PurchaseEventLogger
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.AppUtils
import com.appsflyer.AppsFlyerLib

class AuthResultCallback(
    val owner: DevLoginViewModel,
    val kind: Int
) : Function2<Boolean, Any?, Unit> {
    override fun invoke(p0: Boolean, p1: Any?) {
        val c = owner
        // The error is cast once before dispatch, so every branch reads the same nullable value.
        val err = p1 as EndpointError?
        when (kind) {
            0 -> {
                c.isLoading.setValue(false)
            }
            1 -> {
                c.isLoading.setValue(false)
                // notifyResult receives the outcome before any success side effects or error
                // emission happen.
                c.notifyResult(p0)
                if (p0) {
                    val phoneNum = c.phoneNumber
                    val params = hashMapOf("af_content" to "User Login", "af_phone" to phoneNum)
                    val instance = AppsFlyerLib.getInstance()
                    val appContext = PurchaseEventLogger.context
                    instance.logEvent(appContext, "af_login", params)
                    val selLangId = LanguageHelper.selectedLanguage
                    // The language id "in" is sent as "id", and any other id goes unchanged.
                    LanguageHelper.updateUserLanguage(if (selLangId == "in") "id" else selLangId, null)
                    UserRepository.refreshProfile(DevLoginCallback(c, 3))
                } else {
                    val msgSub = c.messageLiveData
                    if (err != null) {
                        msgSub.onNext(err)
                    } else {
                        // With no EndpointError, the failed_generate_otp string is wrapped and
                        // emitted, so the subject still receives a failure.
                        val sysMsg = AppUtils.getStringResource(c.context, R.string.failed_generate_otp, "getString(...)", "value", "value")
                        val locMsg = AppUtils.createLocalizedText(sysMsg, sysMsg)
                        AppUtils.emitError("", locMsg, locMsg.resolve(LanguageHelper.selectedLanguage), msgSub)
                    }
                }
            }
            // Kind 2 and every unmatched kind behave the same: a success goes to successLiveData,
            // and a failure goes to success.
            2 -> {
                c.isLoading.setValue(false)
                if (p0) {
                    c.successLiveData.c(Unit)
                } else {
                    val sucSub = c.success
                    if (err != null) {
                        sucSub.onNext(err)
                    } else {
                        val sysMsg = AppUtils.getStringResource(c.context, R.string.failed_generate_otp, "getString(...)", "value", "value")
                        val locMsg = AppUtils.createLocalizedText(sysMsg, sysMsg)
                        AppUtils.emitError("", locMsg, locMsg.resolve(LanguageHelper.selectedLanguage), sucSub)
                    }
                }
            }
            3 -> {
                c.isLoading.setValue(false)
                if (p0) {
                    // Kind 3 reports success by setting verifySubject to the flag, which is true
                    // here, and sends failures to logoutSubject.
                    c.verifySubject.setValue(p0)
                } else {
                    val logSub = c.logoutSubject
                    if (err != null) {
                        logSub.onNext(err)
                    } else {
                        val sysMsg = AppUtils.getStringResource(c.context, R.string.failed_generate_otp, "getString(...)", "value", "value")
                        val locMsg = AppUtils.createLocalizedText(sysMsg, sysMsg)
                        AppUtils.emitError("", locMsg, locMsg.resolve(LanguageHelper.selectedLanguage), logSub)
                    }
                }
            }
            4 -> {
                c.isLoading.setValue(false)
                // Kind 4 notifies the result like kind 1, then signals resetSubject on success or
                // resetErrorSubject on failure.
                c.notifyResult(p0)
                if (p0) {
                    c.resetSubject.onNext(Unit)
                } else {
                    val resetErrSub = c.resetErrorSubject
                    if (err != null) {
                        resetErrSub.onNext(err)
                    } else {
                        val sysMsg = AppUtils.getStringResource(c.context, R.string.failed_generate_otp, "getString(...)", "value", "value")
                        val locMsg = AppUtils.createLocalizedText(sysMsg, sysMsg)
                        AppUtils.emitError("", locMsg, locMsg.resolve(LanguageHelper.selectedLanguage), resetErrSub)
                    }
                }
            }
            else -> {
                c.isLoading.setValue(false)
                if (p0) {
                    c.successLiveData.c(Unit)
                } else {
                    val sucSub = c.success
                    if (err != null) {
                        sucSub.onNext(err)
                    } else {
                        val sysMsg = AppUtils.getStringResource(c.context, R.string.failed_generate_otp, "getString(...)", "value", "value")
                        val locMsg = AppUtils.createLocalizedText(sysMsg, sysMsg)
                        AppUtils.emitError("", locMsg, locMsg.resolve(LanguageHelper.selectedLanguage), sucSub)
                    }
                }
            }
        }
    }
}
