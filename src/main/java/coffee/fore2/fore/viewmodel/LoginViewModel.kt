package coffee.fore2.fore.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.SocialMediaVendor
import coffee.fore2.fore.data.model.VerificationMethod
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.UserRepository
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import app.model.EligibleNewUserVoucherModel
import app.model.PhoneStatusModel
import coffee.fore2.fore.data.repository.SignUpRequest
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.quickLogin.ModalQuickLogin.ErrorScreenQuickLogin
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds a phone-number login flow and a social-media login flow, reporting results both through Rx
 * subjects and through coroutine flows.
 */
class LoginViewModel(application: Application) : AndroidViewModel(application) {
    val context = getApplication<Application>().baseContext
    val phoneSubject = PublishSubject.create<PhoneStatusModel>()
    val codeSubject = PublishSubject.create<EndpointError>()
    val registeredSubject = PublishSubject.create<Any>()
    val errorSubject = PublishSubject.create<String>()
    val resultSubject = PublishSubject.create<EndpointError>()
    /** A social-media login that succeeded (resultSubject carries its errors, see LoginResultHandler). */
    val socialLoginSubject = PublishSubject.create<Unit>()
    /** Whether the phone checked last (LoginResultHandler section 0) has an account. */
    val registeredFlow = MutableStateFlow(false)
    val loadingState = MutableLiveData(false)
    val phoneInputState = MutableLiveData("")
    /**
     * These aliases point at the same objects, so a write through either name is seen by observers
     * of both.
     */
    val phoneInput = phoneInputState
    val loadingStateState = loadingState
    // Seconds left before a new code may be asked for, and whether the last attempt failed.
    val messageLiveData = MutableLiveData(0)
    val isErrorLiveData = MutableLiveData(false)

    init {
        // Unused LiveData instances
        MutableLiveData("")
        MutableLiveData("")
    }

    var vendor: SocialMediaVendor = SocialMediaVendor.NONE
    var socialToken: String? = null
    var pendingToken: String? = null
    val phoneFlow = MutableStateFlow("")
    private val countryCodeFlow = MutableStateFlow("")
    val phoneFlowState = phoneFlow.asStateFlow()
    private val _pinStatusFlow = MutableSharedFlow<String>()
    val pinStatusSource = _pinStatusFlow.asSharedFlow()
    private val _loginStatusFlow = MutableSharedFlow<String>()
    val loginStatusSource = _loginStatusFlow.asSharedFlow()
    private val _otpFlow = MutableSharedFlow<String>()
    val otpSource = _otpFlow.asSharedFlow()
    private val _loadingFlow = MutableStateFlow(false)
    val loadingFlowState = _loadingFlow.asStateFlow()
    private val _attemptFlow = MutableSharedFlow<Int>()
    val attemptSource = _attemptFlow.asSharedFlow()

    fun clearPhone() {
        phoneInputState.setValue("")
        // A MutableStateFlow has no buffer to fill, so tryEmit always succeeds here and the value
        // is replaced at once.
        phoneFlow.tryEmit("")
        countryCodeFlow.tryEmit("")
    }

    fun sendVerificationCode(type: Int) {
        // LoginResultHandler clears the loading flag and answers on phoneSubject or codeSubject.
        loadingState.setValue(true)
        // The callback calls setValue, which must run on the main thread, so the repository has to
        // deliver its result there.
        UserRepository.checkPhone(phoneInputState.value.orEmpty(), type, LoginResultHandler(this, 2))
    }

    fun setPhone(phone: String) {
        phoneInputState.setValue(phone)
        phoneFlow.tryEmit(phone)
    }

    /** The selected country's phone number length limit, as the login screen last applied it. */
    var limit: Int = 0

    /** Takes the entered phone number and checks it with the server for the selected country. */
    fun submitPhone(phone: String) {
        setPhone(phone)
        sendVerificationCode(coffee.fore2.fore.data.repository.CountryRepository.selectedCountry.countryId)
    }

    /**
     * The vendor and token are stored before the request so they are still available if the login
     * fails.
     */
    /** Logs in with the token Google sign-in gave (see loginWithSocialMedia). */
    @Throws(JSONException::class)
    fun handleGoogleToken(vendor: SocialMediaVendor, token: String) = loginWithSocialMedia(vendor, token)

    @Throws(JSONException::class)
    fun loginWithSocialMedia(vendor: SocialMediaVendor, token: String) {
        loadingState.value = true
        this.vendor = vendor
        this.socialToken = token
        UserRepository.socialMediaLogin(vendor, token) { isSuccess, errorMessage, code ->
            if (isSuccess) {
                // A successful call counts only when the code is exactly 200; any other code is
                // reported as an error with the server message.
                if (code == 200) {
                    loadingState.setValue(false)
                    // On success the token moves from socialToken to pendingToken, so at most one
                    // of the two holds it afterwards.
                    pendingToken = token
                    socialToken = null
                    socialLoginSubject.onNext(Unit)
                } else {
                    loadingState.setValue(false)
                    errorSubject.onNext(errorMessage.orEmpty())
                }
            } else {
                loadingState.setValue(false)
                errorSubject.onNext(errorMessage.orEmpty())
            }
        }
    }

    // Quick login (the bottom sheet): phone check, code or PIN, and the quick sign-up.

    /** An error to show on one screen of the quick login sheet. */
    data class QuickLoginError(val screen: ErrorScreenQuickLogin, val message: String)

    val isLoading: MutableStateFlow<Boolean> get() = _loadingFlow
    val loadingFlow: MutableStateFlow<Boolean> get() = _loadingFlow

    /** What the phone check answered: whether the phone has an account, and whether it has a PIN. */
    private val _phoneStatus = MutableStateFlow<PhoneStatusModel?>(null)
    val phoneStatus: StateFlow<PhoneStatusModel?> = _phoneStatus.asStateFlow()
    val otpErrorFlow = MutableSharedFlow<EndpointError>()
    val endpointErrors: SharedFlow<EndpointError> get() = otpErrorFlow
    private val _quickLoginError = MutableSharedFlow<QuickLoginError>()
    val quickLoginError: SharedFlow<QuickLoginError> = _quickLoginError.asSharedFlow()
    private val _voucherStatus = MutableSharedFlow<EligibleNewUserVoucherModel>()
    val voucherStatus: SharedFlow<EligibleNewUserVoucherModel> = _voucherStatus.asSharedFlow()

    /** The phone with its dial code, as checked; the name for a quick sign-up; the code's channel. */
    var quickLoginPhone: String = ""
    var fullName: String = ""
    var firstName: String = ""
    var lastName: String = ""
    var verificationMethod: VerificationMethod = VerificationMethod.SMS
    private var codeRequested = false

    /** The new-user voucher the sign-up answered (see register), shown by getVoucher. */
    var newUserVoucher: EligibleNewUserVoucherModel? = null

    /** Checks [phone] with its dial code [phoneCode]; the answer goes to phoneStatus. */
    fun checkPhone(phoneCode: String, phone: String) {
        quickLoginPhone = "$phoneCode$phone"
        codeRequested = false
        _loadingFlow.value = true
        UserRepository.checkPhone(quickLoginPhone, CountryRepository.selectedCountry.id) { isSuccess, data, error, registered ->
            _loadingFlow.value = false
            viewModelScope.launch {
                if (isSuccess) {
                    _phoneStatus.emit(PhoneStatusModel(registered, data?.optInt("pin_status") == 1))
                } else {
                    _quickLoginError.emit(QuickLoginError(ErrorScreenQuickLogin.PHONE, error.orEmpty()))
                }
            }
        }
    }

    fun setFullName(fullName: String, firstName: String, lastName: String) {
        this.fullName = fullName
        this.firstName = firstName
        this.lastName = lastName
    }

    /** Sends a login code to the checked phone by [verificationMethod]. */
    fun sentVerification(onError: () -> Unit, onSuccess: () -> Unit) {
        _loadingFlow.value = true
        UserRepository.requestPin(quickLoginPhone, verificationMethod, CountryRepository.selectedCountry.id) { isSuccess, _, error, _ ->
            _loadingFlow.value = false
            if (isSuccess) {
                codeRequested = true
                onSuccess()
            } else {
                viewModelScope.launch {
                    _quickLoginError.emit(QuickLoginError(ErrorScreenQuickLogin.OTP, error.orEmpty()))
                }
                onError()
            }
        }
    }

    /**
     * Logs in with what the user typed: the PIN when the phone has one and no code was sent,
     * else the code sent to the phone. A login ends the flow with no new-user voucher.
     */
    fun loginPhone(codeOrPin: String) {
        _loadingFlow.value = true
        val withPin = _phoneStatus.value?.hasPin == true && !codeRequested
        val countryId = CountryRepository.selectedCountry.id
        val onResult = { data: JSONObject?, error: Any? ->
            _loadingFlow.value = false
            val failure = error as? EndpointError
            if (data != null && failure == null) {
                if (data.has("access_token") && data.has("refresh_token")) {
                    UserRepository.accessToken = data.optString("access_token")
                    UserRepository.refreshToken = data.optString("refresh_token")
                    UserRepository.saveTokens()
                }
                UserRepository.loginStatus = UserRepository.LoginStatus.LOGIN
                UserRepository.getProfile { }
                viewModelScope.launch { _voucherStatus.emit(EligibleNewUserVoucherModel(false, "")) }
            } else {
                val screen = if (withPin) ErrorScreenQuickLogin.PIN else ErrorScreenQuickLogin.OTP
                viewModelScope.launch {
                    _quickLoginError.emit(QuickLoginError(screen, failure?.text.orEmpty()))
                    if (failure != null) otpErrorFlow.emit(failure)
                }
            }
            Unit
        }
        if (withPin) {
            UserRepository.loginWithPin(quickLoginPhone, codeOrPin, vendor, socialToken, countryId, onResult)
        } else {
            UserRepository.login(quickLoginPhone, codeOrPin, vendor, socialToken, countryId, onResult)
        }
    }

    /**
     * Quick sign-up of the checked phone with the code it got and the name typed; the new-user
     * voucher the answer carries goes to register, the result to registeredSubject or the errors.
     */
    fun register(code: String, method: VerificationMethod) {
        _loadingFlow.value = true
        SignUpRequest(
            quickLoginPhone, code, fullName, true, null, null, method == VerificationMethod.WHATSAPP,
            vendor, socialToken, CountryRepository.selectedCountry.id,
            { success: Any?, error: Any? ->
                _loadingFlow.value = false
                if (success == true) {
                    registeredSubject.onNext(Unit)
                } else if (error is EndpointError) {
                    viewModelScope.launch { handleRegisterError(error) }
                }
            },
            { model: Any? -> MultiActionCallback(this, 0).invoke(model); Unit }
        ).invoke(true)
    }

    /** Shows the sign-up's new-user voucher (none when the answer had none). */
    fun getVoucher() {
        val voucher = newUserVoucher ?: EligibleNewUserVoucherModel(false, "")
        viewModelScope.launch { _voucherStatus.emit(voucher) }
    }

    // The quick login sheet's merged callbacks reach the phone, the name and the code request by
    // these names.

    /** The phone number as typed (see setPhone), without its dial code. */
    val phoneNumber: StateFlow<String> get() = phoneFlowState

    /** The name typed for a quick sign-up. */
    val name = MutableStateFlow("")

    /** The referral code sent with a quick sign-up, when the user gave one. */
    var referralCode: String? = null

    fun setName(name: String) {
        this.name.value = name
        fullName = name
    }

    /** Sends a code by [method] to the typed phone with the dial code [phoneCode]. */
    fun requestVerification(method: VerificationMethod, phoneCode: String) {
        verificationMethod = method
        LoginViewModel.requestVerification(this, method, phoneCode)
    }

    /** Sends the code again by the method last chosen. */
    fun resendVerification(phoneCode: String) = requestVerification(verificationMethod, phoneCode)

    /** A failed sign-up: its error goes to the code screen. */
    suspend fun handleRegisterError(error: EndpointError) {
        otpErrorFlow.emit(error)
        _quickLoginError.emit(QuickLoginError(ErrorScreenQuickLogin.OTP, error.text))
    }

    companion object {
        @JvmStatic
        fun checkNumberPhoneRegistered(viewModel: LoginViewModel, phoneCode: String) {
            val country = CountryRepository.selectedCountry.id
            val countryDialCode = phoneCode
            val phone = viewModel.phoneInputState.value.orEmpty()
            val phoneWithDialCode = "$countryDialCode$phone"

            // A joined number shorter than 5 characters is never sent to the server; it is only
            // written back to phoneFlow.
            if (phoneWithDialCode.length < 5) {
                if (viewModel.context != null) {
                    viewModel.viewModelScope.launch {
                        viewModel.phoneFlow.emit(phoneWithDialCode)
                    }
                }
            } else {
                if (viewModel.context != null) {
                    val params = mapOf(
                        viewModel.context!!.getString(R.string.phone_number) to phoneWithDialCode
                    )
                    // The joined number is recorded as a user property before the server check
                    // starts.
                    viewModel.context!!.setTheUserProperties(R.string.user_action_registration_phone_number, params)
                }
                viewModel._loadingFlow.value = true
                UserRepository.checkPhone(phoneWithDialCode, country) { isSuccess, _, error, registered ->
                    if (isSuccess) {
                        if (viewModel.context != null) {
                            viewModel.viewModelScope.launch {
                                // phoneFlow is set to the full number with the dial code; the
                                // number is built from phoneInputState, which keeps it as typed.
                                viewModel.phoneFlow.emit(phoneWithDialCode)
                                viewModel._loadingFlow.emit(value = false)
                                // On success and on failure the same flow is used: it carries the
                                // phone number on success and the error text on failure.
                                viewModel._pinStatusFlow.emit(phoneWithDialCode)
                            }
                        }
                    } else {
                        if (viewModel.context != null) {
                            viewModel.viewModelScope.launch {
                                // Loading is cleared on failure as on success.
                                viewModel._loadingFlow.emit(value = false)
                                viewModel._pinStatusFlow.emit(error.orEmpty())
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun requestVerification(viewModel: LoginViewModel, method: VerificationMethod, phoneCode: String) {
            val country = CountryRepository.selectedCountry.id
            val countryDialCode = phoneCode
            val phone = viewModel.phoneInputState.value.orEmpty()
            val phoneWithDialCode = "$countryDialCode$phone"
            UserRepository.requestPin(phoneWithDialCode, method, country) { isSuccess, _, error, _ ->
                if (isSuccess) {
                    if (viewModel.context != null) {
                        viewModel.viewModelScope.launch {
                            viewModel.phoneFlow.emit(phoneWithDialCode)
                            viewModel._pinStatusFlow.emit(phoneWithDialCode)
                        }
                    }
                } else {
                    if (viewModel.context != null) {
                        viewModel.viewModelScope.launch {
                            viewModel._loadingFlow.emit(value = false)
                            viewModel._pinStatusFlow.emit(error.orEmpty())
                        }
                    }
                }
            }
        }
    }

    /** The verification step of the account deactivation (phone check, phone validated, code sent). */
    val verifyStateLive = MutableLiveData(UserRepository.VerifyPhone)

    /** Whether a phone was entered, and whether a login code was sent to it. */
    val hasPhone: Boolean get() = !phoneInputState.value.isNullOrEmpty()
    val hasCode: Boolean get() = codeRequested

    fun updateState(state: UserRepository.VerifyState) {
        verifyStateLive.setValue(state)
    }
}

/** Keeps the new-user voucher a quick sign-up answered, for LoginViewModel.getVoucher. */
fun register(viewModel: LoginViewModel, model: EligibleNewUserVoucherModel) {
    viewModel.newUserVoucher = model
}

/** LoginResultHandler section 0: a checked phone's status sets registeredFlow. */
fun onPhoneRegistered(viewModel: LoginViewModel, status: PhoneStatusModel) {
    viewModel.registeredFlow.value = status.isRegistered
}

/** LoginResultHandler section 0: a failed phone check goes to the code screen's errors. */
suspend fun onPhoneCheckError(viewModel: LoginViewModel, errorMessage: EndpointError) {
    viewModel.otpErrorFlow.emit(errorMessage)
}
