package coffee.fore2.fore.viewmodel

import android.app.Application
import coffee.fore2.fore.data.model.LoginSocmedResultModel
import coffee.fore2.fore.data.model.SocialMediaVendor
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import io.reactivex.rxjava3.subjects.PublishSubject
import android.os.Bundle
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.EndpointError
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SetPinViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * CONFIRM_PIN follows SET_PIN, and the entered pin must match confirmPin before the pin is
     * accepted.
     */
    enum class ViewMode { SET_PIN, CONFIRM_PIN, ENTER_PIN, CHANGE_PIN, LOCKED_PIN, DEACTIVATE_PIN;
        /** The modes under the names the PIN entry handler and the mode observer use. */
        companion object {
            val CREATE_PIN: ViewMode get() = SET_PIN
            val ENTER_OLD_PIN: ViewMode get() = CHANGE_PIN
            val PIN_LOCKED: ViewMode get() = LOCKED_PIN
            val DEACTIVATE_ACCOUNT: ViewMode get() = DEACTIVATE_PIN
        }
    }

    // UI state
    private val internalMode: MutableLiveData<ViewMode> = MutableLiveData(ViewMode.SET_PIN)
    val mode: LiveData<ViewMode> = internalMode

    private val internalFlag: MutableLiveData<Boolean> = MutableLiveData(false)
    val flag: LiveData<Boolean> = internalFlag

    private val internalResult: MutableLiveData<Boolean> = MutableLiveData(false)
    val result: LiveData<Boolean> = internalResult

    /**
     * PublishSubject delivers only to current subscribers, so events emitted before a screen
     * subscribes are lost.
     */
    val setPinSuccess: PublishSubject<Any> = PublishSubject.create()
    val setPinError: PublishSubject<Any> = PublishSubject.create()
    val confirmPinSuccess: PublishSubject<Any> = PublishSubject.create()
    val confirmPinError: PublishSubject<Any> = PublishSubject.create()
    val enterPinSuccess: PublishSubject<Any> = PublishSubject.create()
    val enterPinError: PublishSubject<Any> = PublishSubject.create()
    val changePinSuccess: PublishSubject<Any> = PublishSubject.create()
    val changePinError: PublishSubject<Any> = PublishSubject.create()
    val deactivatePinSuccess: PublishSubject<Any> = PublishSubject.create()
    val deactivatePinError: PublishSubject<Any> = PublishSubject.create()

    /**
     * Codes compared against endpoint error codes to pick a special handling path.
     */
    private val codeComparators: List<String> = listOf("auth025", "auth035")

    // String Variables
    private var socmedId: String? = null
    private var socmedResult: LoginSocmedResultModel? = null
    /**
     * Counts failed pin entries in this view model only, so it starts again at zero after
     * recreation.
     */
    private var attempts: Int = 0

    var token: String = ""
    var pin: String = ""
    var confirmPin: String = ""
    var oldPin: String = ""
    var phoneNumber: String? = null

    // Boolean Variables
    private var pinSet: Boolean = false
    private var pinConfirmed: Boolean = false

    // Enum Variables
    var vendor: SocialMediaVendor = SocialMediaVendor.NONE

    val context = getApplication<Application>().baseContext

    // The names the screen, the result handlers and the pin-login callbacks use for the same state.
    val viewModeLiveData: LiveData<ViewMode> get() = internalMode
    val mutableViewMode: MutableLiveData<ViewMode> get() = internalMode
    val viewModeLive: MutableLiveData<ViewMode> get() = internalMode
    val _viewTypeToShow: MutableLiveData<ViewMode> get() = internalMode

    /** What the screen reads back after the entries: the new PIN, the re-entered one, and the flow. */
    var setPin: String = ""
    var newPin: String
        get() = setPin
        set(value) { setPin = value }
    var stepUpPin: String = ""
    var isPinConfirmed: Boolean = false
    var isAfterForgot: Boolean = false
    var phone: String?
        get() = phoneNumber
        set(value) { phoneNumber = value }
    val accountNumberWhenLoginSuccess: String? get() = phoneNumber
    var hidePinLogin: Boolean = false

    /** The social-media login that led here, passed on to the OTP screen. */
    var socmedVendor: SocialMediaVendor
        get() = vendor
        set(value) { vendor = value }
    var socmedToken: String?
        get() = socmedId
        set(value) { socmedId = value }
    var socmedData: LoginSocmedResultModel?
        get() = socmedResult
        set(value) { socmedResult = value }

    /** The deactivation reason the screen was opened with, passed on to the OTP screen. */
    var reasonId: Int = 0
    var detailReasonText: String = ""

    /** The same state under the names the PIN entry handler (SetPinActionHandler) uses. */
    var deactivateReasonId: Int
        get() = reasonId
        set(value) { reasonId = value }
    var deactivateReason: String
        get() = detailReasonText
        set(value) { detailReasonText = value }
    var socialToken: String?
        get() = socmedId
        set(value) { socmedId = value }
    var confirmedPin: String
        get() = confirmPin
        set(value) { confirmPin = value }
    /** Whether the PIN is being changed (the old PIN is asked first), and whether the old one was accepted. */
    var isChangingPin: Boolean = false
    var isOldPinVerified: Boolean = false

    /** Error codes after which the PIN is locked and the locked view is shown. */
    val failedLoginCodesForUpdatePin: List<String> get() = codeComparators
    val lockedErrorCodes: List<String> get() = codeComparators

    // Events for the screen
    val authResultEvent: PublishSubject<Unit> = PublishSubject.create()
    val showAlertDialogEvent: PublishSubject<Unit> = PublishSubject.create()
    val navigateEvent: PublishSubject<Pair<Int, Bundle>> = PublishSubject.create()
    val showSnackbarEvent: PublishSubject<String> = PublishSubject.create()
    val showToastEvent: PublishSubject<String> = PublishSubject.create()
    val showLoadingAction: PublishSubject<Boolean> = PublishSubject.create()
    val trackRegistrationEvent: PublishSubject<Boolean> = PublishSubject.create()
    val resetPinEvent: PublishSubject<Unit> = PublishSubject.create()
    val backEvent: PublishSubject<Unit> = PublishSubject.create()
    val showKeyboardEvent: PublishSubject<Unit> = PublishSubject.create()

    /** Every loading change also reaches the screen, which disables the PIN field meanwhile. */
    val _isLoading: MutableLiveData<Boolean> = object : MutableLiveData<Boolean>(false) {
        override fun setValue(value: Boolean?) {
            super.setValue(value)
            showLoadingAction.onNext(value == true)
        }
    }
    val loadingLive: MutableLiveData<Boolean> get() = _isLoading

    /** The last PIN error text, and whether the PIN is locked. */
    private val pinError = MutableLiveData<String>()
    val pinErrorLiveData: LiveData<String> get() = pinError
    val lockoutLiveData: LiveData<Boolean> = internalMode.map { it == ViewMode.LOCKED_PIN }

    // Results of the PIN requests (see SetPinResultHandler)
    val _checkPinCreationCompletedTrigger: PublishSubject<Unit> get() = authResultEvent
    val _checkPinCompletedTrigger: PublishSubject<Unit> get() = authResultEvent
    val _checkChangePinCompletedTrigger: MutableLiveData<Boolean> = MutableLiveData(false)
    val _createPinError: PublishSubject<String> = PublishSubject.create()
    val _checkPinError: PublishSubject<String> get() = _createPinError
    val _loginError: PublishSubject<String> get() = _createPinError
    val errorEvent: PublishSubject<String> get() = _createPinError
    val messageEvent: PublishSubject<String> get() = showToastEvent
    val _changePinError: PublishSubject<EndpointError> = PublishSubject.create()
    val _pinLoginError: PublishSubject<EndpointError> get() = _changePinError
    /** A matching second entry once the old PIN was accepted, and the mismatch errors of the change and create flows. */
    val pinVerifiedEvent: PublishSubject<Unit> get() = authResultEvent
    val changePinErrorEvent: PublishSubject<String> get() = _createPinError
    val createPinErrorEvent: PublishSubject<String> get() = _createPinError

    /** Fires once the user's profile is loaded after a PIN login (see PinLoginCallback). */
    val pinSubject: PublishSubject<Unit> = PublishSubject.create()

    private val subscriptions = CompositeDisposable()

    init {
        subscriptions.addAll(
            _createPinError.subscribe { showPinError(it) },
            _changePinError.subscribe { showPinError(it.text) },
            pinSubject.subscribe {
                trackRegistrationEvent.onNext(true)
                navigateEvent.onNext(Pair(R.id.action_createPin_to_mainPage, Bundle()))
            }
        )
    }

    private fun showPinError(message: String) {
        pinError.value = message
        resetPinEvent.onNext(Unit)
        showSnackbarEvent.onNext(message)
    }

    /**
     * A full PIN was typed. Setting the PIN asks for it a second time; a matching second entry goes
     * on to the OTP step. Changing it first checks the current PIN, then asks for the new one.
     * Entering the PIN logs in with it. In the deactivation flow the PIN goes on to the OTP step; a
     * locked PIN takes no input.
     */
    fun onPinEntered(enteredPin: String) {
        when (internalMode.value ?: ViewMode.SET_PIN) {
            ViewMode.CHANGE_PIN -> {
                _isLoading.value = true
                UserRepository.CandidateOldPin(enteredPin, ResponseHandler(13, this, enteredPin))
            }
            ViewMode.SET_PIN -> {
                setPin = enteredPin
                isPinConfirmed = false
                internalMode.value = ViewMode.CONFIRM_PIN
            }
            ViewMode.CONFIRM_PIN -> {
                if (enteredPin == setPin) {
                    confirmPin = enteredPin
                    isPinConfirmed = true
                    authResultEvent.onNext(Unit)
                } else {
                    showPinError(context.getString(R.string.set_pin_action_text))
                }
            }
            ViewMode.ENTER_PIN -> loginWithPin(enteredPin)
            // The PIN is checked first (user/deactivate with is_pin, the check mode); the code then confirms.
            ViewMode.DEACTIVATE_PIN -> {
                _isLoading.value = true
                UserRepository.deactivateAccount(true, enteredPin, reasonId, detailReasonText) { data, error ->
                    _isLoading.value = false
                    if (data != null && error == null) {
                        setPin = enteredPin
                        authResultEvent.onNext(Unit)
                    } else showPinError((error as? EndpointError)?.text ?: context.getString(R.string.wrong_pin))
                }
            }
            ViewMode.LOCKED_PIN -> Unit
        }
    }

    /** Logs in with the phone and PIN (auth/login/pin), keeping the token pair the login answers. */
    private fun loginWithPin(enteredPin: String) {
        pin = enteredPin
        _isLoading.value = true
        val result = SetPinResultHandler(this, 4)
        val number = phoneNumber ?: UserRepository.userPhone
        UserRepository.loginWithPin(number, enteredPin, vendor, socmedId, CountryRepository.selectedCountry.id) { data, error ->
            if (data == null || error != null) {
                result(false, error as? EndpointError)
            } else {
                if (data.has("access_token") && data.has("refresh_token")) {
                    UserRepository.accessToken = data.optString("access_token")
                    UserRepository.refreshToken = data.optString("refresh_token")
                    UserRepository.saveTokens()
                }
                UserRepository.loginStatus = UserRepository.LoginStatus.LOGIN
                result(true, null)
            }
        }
    }

    override fun onCleared() {
        subscriptions.dispose()
        super.onCleared()
    }
}
