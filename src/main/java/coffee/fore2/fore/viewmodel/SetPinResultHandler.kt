/*
 * Handles PIN endpoint results for SetPinViewModel; the branch fixed at construction selects the
 * operation. Every branch first sets _isLoading to false, so loading ends on both outcomes. On
 * success, branches 0 and 1 fire their completion triggers, branch 2 sets the change-PIN result,
 * and branch 3 switches to the SET_PIN view. The last branch logs a login event, syncs the
 * language and refreshes the profile. On failure, branches 0, 1 and 3 emit the error's text, or a
 * fallback string when there is no error. Branch 2 and the last branch emit an EndpointError
 * object instead.
 */
package coffee.fore2.fore.viewmodel

import app.appsflyer.PurchaseEventLogger
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.AppUtils
import com.appsflyer.AppsFlyerLib

class SetPinResultHandler(
    @JvmField val viewModel: SetPinViewModel,
    @JvmField val branch: Int
) : (Boolean, EndpointError?) -> Unit {
    override fun invoke(booleanValue: Boolean, endpointError: EndpointError?) {
        // The local copy shadows the property, so every branch below reads the same reference.
        val viewModel = viewModel
        when (branch) {
        0 -> {
                viewModel._isLoading.setValue(java.lang.Boolean.FALSE)
                if (booleanValue) {
                    viewModel._checkPinCreationCompletedTrigger.onNext(Unit)
                } else {
                    val publishSubject = viewModel._createPinError
                    // endpointError may be null on failure. The fallback resource string is
                    // emitted so subscribers always receive a message.
                    if (endpointError != null) {
                        publishSubject.onNext(endpointError.text)
                    } else {
                        val string = viewModel.context.getString(2132020531)
                        publishSubject.onNext(string)
                    }
                }
            }
        1 -> {
                viewModel._isLoading.setValue(java.lang.Boolean.FALSE)
                if (booleanValue) {
                    viewModel._checkPinCompletedTrigger.onNext(Unit)
                } else {
                    val publishSubject = viewModel._checkPinError
                    if (endpointError != null) {
                        publishSubject.onNext(endpointError.text)
                    } else {
                        val string = viewModel.context.getString(2132020531)
                        publishSubject.onNext(string)
                    }
                }
            }
        2 -> {
                viewModel._isLoading.setValue(java.lang.Boolean.FALSE)
                if (booleanValue) {
                    // This runs only when booleanValue is true, so the LiveData always receives
                    // true here.
                    viewModel._checkChangePinCompletedTrigger.setValue(booleanValue)
                } else {
                    val publishSubject = viewModel._changePinError
                    if (endpointError != null) {
                        // This branch emits the whole EndpointError, not its text, so
                        // _changePinError carries a different element type from the subjects in
                        // branches 0, 1 and 3.
                        publishSubject.onNext(endpointError)
                    } else {
                        val message = AppUtils.getStringResource(viewModel.context, 2132020529, "getString(...)", "value", "value")
                        // The same message is passed for both slots of the localized text. It is
                        // then resolved with the selected language and emitted with an empty first
                        // argument.
                        val text = AppUtils.createLocalizedText(message, message)
                        AppUtils.emitError("", text, text.resolve(LanguageHelper.selectedLanguage), publishSubject)
                    }
                }
            }
        3 -> {
                viewModel._isLoading.setValue(java.lang.Boolean.FALSE)
                if (booleanValue) {
                    // hidePinLogin is set before the view type changes, so observers reacting to
                    // SET_PIN already see the flag.
                    viewModel.hidePinLogin = true
                    viewModel._viewTypeToShow.setValue(SetPinViewModel.ViewMode.SET_PIN)
                } else {
                    val publishSubject = viewModel._loginError
                    if (endpointError != null) {
                        publishSubject.onNext(endpointError.text)
                    } else {
                        val string = viewModel.context.getString(2132020531)
                        publishSubject.onNext(string)
                    }
                }
            }
        else -> {
                viewModel._isLoading.setValue(java.lang.Boolean.FALSE)
                if (booleanValue) {
                    // The number recorded at login takes priority. The profile phone is used only
                    // when that number is null.
                    var numberForSet = viewModel.accountNumberWhenLoginSuccess
                    if (numberForSet == null) {
                        numberForSet = UserRepository.profile.phone
                    }
                    val eventValues = hashMapOf<String, Any>("af_content" to "User Login", "af_phone" to numberForSet)
                    AppsFlyerLib.getInstance().logEvent(PurchaseEventLogger.context, "af_login", eventValues)
                    // The selected language "in" is sent as "id"; any other value, such as "en",
                    // is sent unchanged.
                    LanguageHelper.updateUserLanguage(if (LanguageHelper.selectedLanguage == "in") "id" else LanguageHelper.selectedLanguage, null)
                    // Login work continues in PinLoginCallback after the profile refresh
                    // completes.
                    UserRepository.refreshProfile(PinLoginCallback(viewModel, 6))
                } else {
                    val publishSubject = viewModel._pinLoginError
                    if (endpointError != null) {
                        // A code listed in failedLoginCodesForUpdatePin switches the screen to
                        // LOCKED_PIN, and the error is still emitted below.
                        val contains = viewModel.failedLoginCodesForUpdatePin.contains(endpointError.code)
                        val code: String? = endpointError.code
                        if (contains) {
                            viewModel._viewTypeToShow.setValue(SetPinViewModel.ViewMode.LOCKED_PIN)
                        }
                        // This check is independent of the one above, so a single error can both
                        // lock the view and set the login status.
                        if (code == "auth012") {
                            UserRepository.loginStatus = UserRepository.LoginStatus.LOGIN
                        }
                        publishSubject.onNext(endpointError)
                    } else {
                        val message = AppUtils.getStringResource(viewModel.context, 2132020531, "getString(...)", "value", "value")
                        val text = AppUtils.createLocalizedText(message, message)
                        AppUtils.emitError("", text, text.resolve(LanguageHelper.selectedLanguage), publishSubject)
                    }
                }
            }
    }
    }
}
