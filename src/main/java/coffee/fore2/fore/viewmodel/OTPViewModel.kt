/*
 * Drives the OTP screens: requesting a code for login, PIN change or account deactivation, then
 * submitting that code to log in, reset the PIN or deactivate the account. Every action checks one
 * shared loading flag and returns early while it is set. Otherwise it sets the flag and clears it
 * in the repository callback before reporting the result. Results go out as PublishSubject events,
 * one success subject and one error subject per flow, except a successful deactivation, which is
 * kept in the deactivated LiveData. Callers must set the matching mutable properties before
 * calling a submit method. A successful login also logs an AppsFlyer event, re-applies the
 * language and pushes the loaded profile to analytics before loginSucceeded fires.
 */
package coffee.fore2.fore.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.LocalizedText
import coffee.fore2.fore.data.model.LoginSocmedResultModel
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.model.SocialMediaVendor
import coffee.fore2.fore.data.model.VerificationMethod
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.LanguageRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import com.appsflyer.AppsFlyerLib
import app.appsflyer.PurchaseEventLogger
import app.appsflyer.AnalyticsTracker
import signin.PendingAuth
import io.reactivex.rxjava3.subjects.PublishSubject

class OTPViewModel(application: Application) : AndroidViewModel(application) {
    private val context = getApplication<Application>().baseContext
    /**
     * These subjects carry no state, so an event sent before an observer subscribes is not
     * replayed.
     */
    val otpRequested = PublishSubject.create<Unit>()
    val otpRequestErrors = PublishSubject.create<EndpointError>()
    val loginSucceeded = PublishSubject.create<Unit>()
    val loginErrors = PublishSubject.create<EndpointError>()
    val pinResetSucceeded = PublishSubject.create<Unit>()
    val pinResetErrors = PublishSubject.create<EndpointError>()
    val deactivateErrors = PublishSubject.create<EndpointError>()
    /**
     * Starts as false and is private, and only the request methods write it, so the `!!` reads in
     * them cannot fail.
     */
    private val loadingState = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingState
    private val resendState = MutableLiveData(false)
    val resend: LiveData<Boolean> = resendState
    private val countdownState = MutableLiveData<Int>()
    val countdown: LiveData<Int> = countdownState
    private val deactivatedState = MutableLiveData(false)
    val deactivated: LiveData<Boolean> = deactivatedState
    var pendingAuth: PendingAuth? = null
    var loginSocmedResult: LoginSocmedResultModel? = null
    /**
     * Read by deactivateAccount. requestOtpLogin takes its own otpType parameter, which shadows
     * this property and does not update it.
     */
    var otpType = 0
    var phone = ""
    var vendor: SocialMediaVendor = SocialMediaVendor.NONE
    var referenceCode: String? = null
    var newPin = ""
    var confirmPin = ""
    var deviceToken: String = ""

    /**
     * Sends phone as it is at call time, so phone must be set first. Success emits otpRequested
     * and failure emits otpRequestErrors.
     */
    fun requestOtpLogin(verificationMethod: VerificationMethod, otpType: Int) {
        // All six actions share this flag, so a pending OTP request also blocks a login, a PIN
        // reset or a deactivation until its callback runs.
        if (loadingState.value!!) return
        loadingState.value = true
        UserRepository.requestLoginOtp(phone, verificationMethod, otpType) { success, error ->
            loadingState.value = false
            if (success) {
                otpRequested.onNext(Unit)
            } else {
                // Fallback error from the generic retry string, used when the repository supplies
                // none. The same block is repeated in every flow.
                otpRequestErrors.onNext(error ?: run {
                    val value = context.getString(R.string.terjadi_kesalahan_coba_lagi)
                    val text = LocalizedText()
                    text.setText(value)
                    EndpointError("", text, text.getText(LanguageRepository.currentLanguage))
                })
            }
        }
    }

    /**
     * Reports the result through otpRequested or otpRequestErrors, like the other OTP requests.
     */
    fun requestOtpDeactivate(verificationMethod: VerificationMethod) {
        if (loadingState.value!!) return
        loadingState.value = true
        UserRepository.requestAccountDeactivation(verificationMethod) { success, error ->
            loadingState.value = false
            if (success) {
                otpRequested.onNext(Unit)
            } else {
                otpRequestErrors.onNext(error ?: run {
                    val value = context.getString(R.string.terjadi_kesalahan_coba_lagi)
                    val text = LocalizedText()
                    text.setText(value)
                    EndpointError("", text, text.getText(LanguageRepository.currentLanguage))
                })
            }
        }
    }

    /**
     * Same guard, request and emit pattern as requestOtpLogin, but it asks for a PIN change code
     * and passes no phone.
     */
    fun requestOtpPin(verificationMethod: VerificationMethod) {
        if (loadingState.value!!) return
        loadingState.value = true
        UserRepository.requestPinChangeCode(verificationMethod) { success, error ->
            loadingState.value = false
            if (success) {
                otpRequested.onNext(Unit)
            } else {
                otpRequestErrors.onNext(error ?: run {
                    val value = context.getString(R.string.terjadi_kesalahan_coba_lagi)
                    val text = LocalizedText()
                    text.setText(value)
                    EndpointError("", text, text.getText(LanguageRepository.currentLanguage))
                })
            }
        }
    }

    /**
     * Submits the code together with the phone, vendor and referenceCode properties. The OTP
     * result is logged to analytics for both outcomes before branching.
     */
    fun loginWithCode(code: String, loginMethod: Int) {
        if (loadingState.value!!) return
        loadingState.value = true
        UserRepository.loginWithCode(
            phone,
            code,
            vendor,
            referenceCode,
            loginMethod,
        ) { success, error ->
            loadingState.value = false
            logOtpResult(success = success)
            if (success) {
                afLogin(phone)
                // loginSucceeded is emitted later, from inside the profile callback, so loading is
                // already false while the profile is still loading.
                loginSuccess()
            } else {
                loginErrors.onNext(error ?: run {
                    val value = context.getString(R.string.terjadi_kesalahan_coba_lagi)
                    val text = LocalizedText()
                    text.setText(value)
                    EndpointError("", text, text.getText(LanguageRepository.currentLanguage))
                })
            }
        }

    }

    /**
     * Sends the newPin and confirmPin properties, which must be set before calling. The OTP result
     * is logged as in loginWithCode.
     */
    fun resetPin(code: String) {
        if (loadingState.value!!) return
        loadingState.value = true
        UserRepository.changePinWithOtp(code, newPin, confirmPin) { success, error ->
            loadingState.value = false
            logOtpResult(success = success)
            if (success) {
                pinResetSucceeded.onNext(Unit)
            } else {
                pinResetErrors.onNext(error ?: run {
                    val value = context.getString(R.string.terjadi_kesalahan_coba_lagi)
                    val text = LocalizedText()
                    text.setText(value)
                    EndpointError("", text, text.getText(LanguageRepository.currentLanguage))
                })
            }
        }
    }

    /**
     * Like the other requests, this drops the call while another request is in flight.
     */
    fun deactivateAccount(code: String) {
        if (loadingState.value!!) return
        loadingState.value = true
        // Passes false as the first argument, plus the otpType and deviceToken properties, which
        // must be set beforehand.
        UserRepository.deactivateAccount(
            false,
            code,
            otpType,
            deviceToken
        ) { data, failure ->
            val success = data != null && failure == null
            val error = failure as EndpointError?
            loadingState.value = false
            if (success) {
                // Kept in LiveData rather than sent as an event, so it stays true and is delivered
                // again to observers that attach later.
                deactivatedState.value = success
            } else {
                deactivateErrors.onNext(error ?: run {
                    val value = context.getString(R.string.terjadi_kesalahan_coba_lagi)
                    val text = LocalizedText()
                    text.setText(value)
                    EndpointError("", text, text.getText(LanguageRepository.currentLanguage))
                })
            }
        }
    }

    private fun afLogin(phone: String) {
        val eventValues = hashMapOf<String, Any>("af_content" to "User Login", "af_phone" to phone)
        // Logs the af_login event with the phone under af_phone, using the context held by
        // PurchaseEventLogger.
        AppsFlyerLib.getInstance().logEvent(PurchaseEventLogger.context, "af_login", eventValues)
    }

    // Re-applies the current language, then loads the profile before signalling a successful login.
    private fun loginSuccess() {
        LanguageRepository.setLanguage(LanguageRepository.getLanguage(), null)
        // loginSucceeded is emitted only from this callback, after the profile has been pushed to
        // analytics. If this callback never runs, neither success nor an error is emitted here.
        UserRepository.getProfile { profile: ProfileModel ->
            val countryCode = CountryRepository.selectedCountry.code
            AnalyticsTracker.setProfile(profile)
            loginSucceeded.onNext(Unit)
        }
    }

    companion object {

        /**
         * Declared as an OTPViewModel extension inside the companion, so it can use the instance's
         * context to resolve the event and property names. It records the outcome as a boolean
         * property.
         */
        private fun OTPViewModel.logOtpResult(success: Boolean) {
            AnalyticsTracker.trackEvent(
                context.getString(R.string.actionOTPResult),
                hashMapOf(context.getString(R.string.propSuccess) to success),
            )
        }
    }
}

/** Sends the signed-in user's profile fields to the analytics profile (see buildProfileMap). */
private fun AnalyticsTracker.setProfile(profile: ProfileModel) = pushProfile(
    buildProfileMap(
        profile.name, profile.id.toString(), profile.email, profile.phone, profile.gender,
        profile.birthCalendar.time, null,
    )
)
