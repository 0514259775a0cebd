/*
 * Drives an OTPViewModel for the OTP screen and relays its results back to the screen. Setters
 * copy the screen's inputs (phone, PIN, social login, deactivation reason) into it, and the code
 * requests and checks go through it. Its success streams and LiveData are relayed into this view
 * model's own subjects and LiveData. Inputs must be set before the matching request. [getOtpCode]
 * must run before [login], because it stores the country that login sends. Every subscription and
 * forever-observer taken in init is released in onCleared.
 */
package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context
import app.appsflyer.AnalyticsTracker
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.countdown.VoucherCountDownTimer
import coffee.fore2.fore.data.model.LoginSocmedResultModel
import coffee.fore2.fore.data.model.SocialMediaVendor
import io.reactivex.rxjava3.subjects.PublishSubject
import android.os.CountDownTimer
import androidx.lifecycle.Observer
import coffee.fore2.fore.data.model.VerificationMethod
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import io.reactivex.rxjava3.disposables.CompositeDisposable

class OTPVerificationViewModel(
    application: Application
) : AndroidViewModel(application) {

    /**
     * The application's base context, used by notifyResult to resolve strings.
     */
    val context: Context = getApplication<Application>().baseContext
    val loginSuccessSubject = PublishSubject.create<Any>()
    val loginErrorSubject = PublishSubject.create<Any>()
    val otpSubject = PublishSubject.create<Any>()
    val registerSubject = PublishSubject.create<LoginFieldError>()
    val resetSubject = PublishSubject.create<LoginFieldError>()
    val verifySubject = PublishSubject.create<Any>()
    val logoutSubject = PublishSubject.create<Any>()

    private val isLoadingLiveData = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> = isLoadingLiveData
    private val isErrorLiveData = MutableLiveData<Boolean>(false)
    val isError: LiveData<Boolean> = isErrorLiveData
    private val messageLiveData = MutableLiveData<String>()
    val message: LiveData<String> = messageLiveData
    private val successLiveData = MutableLiveData<Boolean>(false)
    val success: LiveData<Boolean> = successLiveData

    var email: String = ""
    var password: String = ""
    var phoneNumber: String = ""
    var socialMediaVendor = SocialMediaVendor.NONE
    var pendingToken = ""
    var socialMediaToken: String? = null
    var loginSocmedResult: LoginSocmedResultModel? = null
    var loginCallback: VoucherCountDownTimer? = null
    /**
     * Counts rejected codes: raised once per error from login, PIN reset or deactivation, but not
     * for failed code requests.
     */
    var loginAttempts = 0

    /**
     * Logs one analytics event whose only parameter, keyed by a string resource, carries [result].
     */
    fun notifyResult(result: Boolean) {
        val resultKey = context.getString(2132019693)
        AnalyticsTracker.logEvent(context, 2132017298, "getString(...)", AnalyticsTracker, mapOf(resultKey to result))
    }

    /**
     * The OTP requests and checks are OTPViewModel's logic: this screen's view model drives one
     * and relays its results to the OTP screen's observers and subjects.
     */
    private val otp = OTPViewModel(application)
    private val otpDisposables = CompositeDisposable()
    private val canResendLiveData = MutableLiveData<Boolean?>(false)
    val canResend: LiveData<Boolean?> = canResendLiveData
    private var resendTimer: CountDownTimer? = null
    private var countryId = 0
    /**
     * Kept as fields so onCleared can remove the same instances; observeForever has no lifecycle,
     * so they would stay attached to otp otherwise.
     */
    private val otpLoadingObserver = Observer<Boolean> { isLoadingLiveData.value = it }
    /**
     * Only a true value acts: the user is logged out in UserRepository before logoutSubject tells
     * the screen.
     */
    private val deactivatedObserver = Observer<Boolean> { deactivated ->
        if (deactivated) {
            UserRepository.logout()
            logoutSubject.onNext(Unit)
        }
    }

    /**
     * Both success streams end in loginSuccessSubject, and all three code-error streams go through
     * onCodeError. OTP request errors only set the message.
     */
    init {
        otpDisposables.addAll(
            otp.loginSucceeded.subscribe { successLiveData.value = true; loginSuccessSubject.onNext(Unit) },
            otp.pinResetSucceeded.subscribe { successLiveData.value = true; loginSuccessSubject.onNext(Unit) },
            otp.loginErrors.subscribe { onCodeError(it) },
            otp.pinResetErrors.subscribe { onCodeError(it) },
            otp.deactivateErrors.subscribe { onCodeError(it) },
            otp.otpRequestErrors.subscribe { messageLiveData.value = it.text },
        )
        otp.loading.observeForever(otpLoadingObserver)
        otp.deactivated.observeForever(deactivatedObserver)
    }

    /** A rejected code counts as a failed attempt and is shown as a wrong code. */
    private fun onCodeError(error: EndpointError) {
        // For example, three wrong codes in a row leave loginAttempts at 3.
        loginAttempts++
        messageLiveData.value = error.text
        loginErrorSubject.onNext(error)
    }

    fun updatePhoneNumber(phone: String) {
        phoneNumber = phone
        // Mirrored into otp so its requests use the same number this screen shows.
        otp.phone = phone
    }

    fun updatePin(pin: String) {
        otp.newPin = pin
    }

    fun updateConfirmPin(pin: String) {
        otp.confirmPin = pin
    }

    fun setLoginSocmedValues(vendor: SocialMediaVendor, token: String?, data: LoginSocmedResultModel?) {
        socialMediaVendor = vendor
        socialMediaToken = token
        loginSocmedResult = data
        // The social token is what otp receives as its referenceCode.
        otp.vendor = vendor
        otp.referenceCode = token
        otp.loginSocmedResult = data
    }

    /** The reason id and text are sent with the deactivation request. */
    fun setDeactivateReason(reasonId: Int?, reasonDetail: String?) {
        // A null id becomes 0 and a null detail an empty string, so this must run before
        // deactivateUser.
        otp.otpType = reasonId ?: 0
        otp.deviceToken = reasonDetail.orEmpty()
    }

    /** Asks for a login code; [countryId] is kept for the login request that follows. */
    fun getOtpCode(method: VerificationMethod, countryId: Int) {
        // Until this runs, countryId stays 0 and login sends 0.
        this.countryId = countryId
        otp.requestOtpLogin(method, countryId)
    }

    fun getChangeCode(method: VerificationMethod) = otp.requestOtpPin(method)

    fun getDeactivateCode(method: VerificationMethod) = otp.requestOtpDeactivate(method)

    /** Logs in with the code sent by [method]; the country is the one the code was asked for. */
    fun login(code: String, method: VerificationMethod) {
        // [method] is not passed on: after getOtpCode(m, 62), login("1234", m) sends country 62.
        otp.loginWithCode(code, countryId)
    }

    /** Sets the new PIN (see updatePin/updateConfirmPin), confirmed by the code. */
    fun changePin(code: String) = otp.resetPin(code)

    fun deactivateUser(code: String) = otp.deactivateAccount(code)

    /** Whether the user has a PIN, as last known (see UserRepository.pinStatus). */
    fun getSavedPinStatus(): UserRepository.PinStatus = UserRepository.pinStatus

    /** A new code may be asked for only after 30 seconds. */
    fun startResendCountdown() {
        // Cancelling first stops an older timer from flipping canResend to true early after a
        // restart.
        resendTimer?.cancel()
        canResendLiveData.value = false
        // Ticks do nothing; only onFinish, after 30 seconds, allows a resend.
        resendTimer = object : CountDownTimer(30_000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) = Unit
            override fun onFinish() {
                canResendLiveData.value = true
            }
        }.start()
    }

    /**
     * Releases the timer, the Rx subscriptions and the forever-observers before the base cleanup.
     */
    override fun onCleared() {
        resendTimer?.cancel()
        otpDisposables.dispose()
        otp.loading.removeObserver(otpLoadingObserver)
        otp.deactivated.removeObserver(deactivatedObserver)
        super.onCleared()
    }
}
