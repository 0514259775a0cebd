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

/**
 * Holds a phone-number login flow and a social-media login flow, reporting results both through Rx
 * subjects and through coroutine flows.
 */
class LoginViewModel(application: Application) : AndroidViewModel(application) {
    val context = getApplication<Application>().baseContext
    val phoneSubject = PublishSubject.create<String>()
    val codeSubject = PublishSubject.create<String>()
    val registeredSubject = PublishSubject.create<Unit>()
    val errorSubject = PublishSubject.create<String>()
    val resultSubject = PublishSubject.create<Unit>()
    val loadingState = MutableLiveData(false)
    val phoneInputState = MutableLiveData("")
    /**
     * These aliases point at the same objects, so a write through either name is seen by observers
     * of both.
     */
    val phoneInput = phoneInputState
    val loadingStateState = loadingState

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
        // The loading flag is cleared only on success; after an error it stays true until
        // something else resets it.
        loadingState.setValue(true)
        // The callback calls setValue, which must run on the main thread, so the repository has to
        // deliver its result there.
        UserRepository.checkPhone(phoneInputState.value.orEmpty(), type) { isSuccess, _, e, _ ->
            if (isSuccess) {
                loadingState.setValue(false)
                resultSubject.onNext(Unit)
            } else {
                errorSubject.onNext(e.orEmpty())
            }
        }
    }

    fun setPhone(phone: String) {
        phoneInputState.setValue(phone)
        phoneFlow.tryEmit(phone)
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
                    resultSubject.onNext(Unit)
                } else {
                    errorSubject.onNext(errorMessage.orEmpty())
                }
            } else {
                errorSubject.onNext(errorMessage.orEmpty())
            }
        }
    }

    companion object {
        @JvmStatic
        fun checkNumberPhoneRegistered(viewModel: LoginViewModel, phoneCode: String) {
            val country = CountryRepository.country.countrySelected
            val countryDialCode = phoneCode
            val phone = viewModel.phoneFlow.value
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
                                // phoneFlow is set to the full number with the dial code, so
                                // calling this again would put the dial code in front twice.
                                viewModel.phoneFlow.emit(phoneWithDialCode)
                                // On success and on failure the same flow is used: it carries the
                                // phone number on success and the error text on failure.
                                viewModel._pinStatusFlow.emit(phoneWithDialCode)
                            }
                        }
                    } else {
                        if (viewModel.context != null) {
                            viewModel.viewModelScope.launch {
                                // Loading is cleared only on failure; after success it stays true.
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
            val country = CountryRepository.country.countrySelected
            val countryDialCode = phoneCode
            val phone = viewModel.phoneFlow.value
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
}
