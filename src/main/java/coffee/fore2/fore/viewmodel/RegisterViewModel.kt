/*
 * Keeps the sign-up form's values, checks them, and sends the sign-up request, reporting every
 * outcome through subjects rather than return values. validateInputs emits field errors on the
 * per-field subjects. register marks isRegistering, calls UserRepository.signUp with the stored
 * fields, and on success clears the flag and emits on registrationCompletedSubject. On failure,
 * onSignUpError clears the flag and sends the error to the phone or email subject. The fields must
 * be set before register runs, and clearForm empties them afterwards.
 */
package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import errors.ErrorCodes
import coffee.fore2.fore.data.model.LoginSocmedResultModel
import coffee.fore2.fore.data.model.SocialMediaVendor
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.AppUtils
import coffee.fore2.fore.utils.FormatUtils
import io.reactivex.rxjava3.subjects.PublishSubject

class RegisterViewModel(application: Application) : AndroidViewModel(application) {

    var phone = ""
    var email = ""
    var username = ""
    var socialToken: String? = null
    var referralCode : String? = null

    /**
     * Starts true, but clearForm sets it false; register sends whatever this holds at call time as
     * the terms agreement.
     */
    var termsAccepted = true
    var socialLoginResult: LoginSocmedResultModel? = null
    var socialMediaId: String? = null
    var socialMediaVendor: SocialMediaVendor = SocialMediaVendor.NONE

    val genderOptions = ErrorCodes.genderOptions
    val countryOptions = ErrorCodes.countryOptions
    val stateOptions = ErrorCodes.stateOptions
    val cityOptions = ErrorCodes.cityOptions
    val languageOptions = ErrorCodes.languageOptions

    var context: Context = getApplication<Application>().baseContext
    val otpSentSubject = PublishSubject.create<Any>()
    val usernameErrorSubject = PublishSubject.create<EndpointError>()
    val phoneErrorSubject = PublishSubject.create<EndpointError>()
    val emailErrorSubject = PublishSubject.create<EndpointError>()
    val passwordErrorSubject = PublishSubject.create<EndpointError>()
    val referralErrorSubject = PublishSubject.create<EndpointError>()
    val registrationCompletedSubject = PublishSubject.create<Any>()
    val socialLoginSubject = PublishSubject.create<Any>()
    /** A phone number handed to the register form from an activity result (IntentHelper), for the phone input. */
    val phoneNumberInput = PublishSubject.create<String>()

    /**
     * Private so that only register and its callbacks change it; screens observe it read-only
     * through isRegisteringLiveData or loading.
     */
    private val isRegistering = MutableLiveData<Boolean>(false)
    val isRegisteringLiveData: LiveData<Boolean> = isRegistering
    /** Whether a sign-up request is running, under the name the OTP screen observes it by. */
    val loading: LiveData<Boolean> get() = isRegisteringLiveData

    /**
     * Checks both inputs and emits an error for each one that fails. The name check does not
     * return early, so a bad name and a bad phone both get reported. For example, name "Al " trims
     * to "Al", which is under 3 characters, so it errors, and phone "1234", at length 4, errors
     * too.
     */
    fun validateInputs(name: String, phone: String): Boolean {
        var isValid = true
        if (name.isEmpty()) {
            val value = AppUtils.getStringResource(context, 2132019833, "getString(...)", "value", "value")
            val errorText = AppUtils.createLocalizedText(value, value)
            AppUtils.emitError("", errorText, errorText.getText(LanguageHelper.currentLanguage), usernameErrorSubject)
            isValid = false
        } else if (name.trim().length < 3) {
            val value = AppUtils.getStringResource(context, 2132019837, "getString(...)", "value", "value")
            val errorText = AppUtils.createLocalizedText(value, value)
            AppUtils.emitError("", errorText, errorText.getText(LanguageHelper.currentLanguage), usernameErrorSubject)
            isValid = false
        }

        // The phone length is taken untrimmed, so 5 spaces pass. Returning false here does not
        // undo a name error already emitted.
        if (phone.length < 5) {
            val value = AppUtils.getStringResource(context, 2132018714, "getString(...)", "value", "value")
            val errorText = AppUtils.createLocalizedText(value, value)
            phoneErrorSubject.onNext(EndpointError("", errorText, errorText.getText(LanguageHelper.currentLanguage)))
            return false
        }
        return isValid
    }

    /**
     * Reads phone, username, email, referralCode, termsAccepted and socialMediaVendor as they
     * stand when called. birthDate is always sent as null and code defaults to empty.
     */
    fun register(countryId: Int, code: String = "") {
        isRegistering.setValue(true)
        val uniqueId =
            FormatUtils.getUniqueId(getApplication<Application>().applicationContext)

        UserRepository.signUp(
            phone = phone,
            code = code,
            name = username,
            isAgreeTermAndCondition = termsAccepted,
            email = email,
            birthDate = null,
            vendor = socialMediaVendor,
            referralCode = referralCode,
            localCountryId = countryId,
            deviceId = uniqueId,
            onSuccess = { data ->
                isRegistering.value = false
                registrationCompletedSubject.onNext(data ?: Unit)
            },
        ) { _, error -> onSignUpError(error as EndpointError?) }
    }

    /**
     * A phone error marks the phone field; any other error is shown with its text alone (the
     * subject whose screen handler marks no field).
     */
    private fun onSignUpError(error: EndpointError?) {
        // Clears loading first on every failure. A null error is replaced by a generic localized
        // message with an empty code, which is not in phoneErrorCodes and so goes to
        // emailErrorSubject.
        isRegistering.value = false
        val shown = error ?: run {
            val value = context.getString(coffee.fore2.fore.R.string.terjadi_kesalahan_coba_lagi)
            val errorText = AppUtils.createLocalizedText(value, value)
            EndpointError("", errorText, errorText.getText(LanguageHelper.currentLanguage))
        }
        if (ErrorCodes.phoneErrorCodes.contains(shown.code)) phoneErrorSubject.onNext(shown)
        else emailErrorSubject.onNext(shown)
    }

    /** Clears the form (see clearForm), under the names the OTP screen's handlers use. */
    fun reset() = clearForm()
    fun clearSharedState() = clearForm()

    /**
     * Leaves socialMediaVendor and context untouched, and sets termsAccepted to false rather than
     * its initial true.
     */
    fun clearForm() {
        phone = ""
        email = ""
        username = ""
        referralCode = null
        termsAccepted = false
        socialToken = null
        socialMediaId = null
        socialLoginResult = null
    }
}
