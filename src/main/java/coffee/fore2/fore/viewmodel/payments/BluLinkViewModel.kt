package coffee.fore2.fore.viewmodel.payments

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.data.repository.payments.BluHandler
import coffee.fore2.fore.network.EndpointError
import io.reactivex.rxjava3.subjects.PublishSubject
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.screens.payments.CreateWalletDormResponse

/**
 * Links or updates a Blu number; the update path is taken when a phone number already exists.
 */
class BluLinkViewModel(application: Application): AndroidViewModel(application) {

    val context = this.getApplication<Application>().baseContext

    private val bluNumber = MutableLiveData("")
    val bluNumberLive: LiveData<String> = bluNumber

    private val loading = MutableLiveData(false)
    val loadingLive: LiveData<Boolean> = loading

    val numberSet = PublishSubject.create<Unit>()

    val setError = PublishSubject.create<EndpointError>()

    val numberUpdated = PublishSubject.create<Unit>()

    val updateError = PublishSubject.create<EndpointError>()

    val resultSubject = PublishSubject.create<Any>()

    fun submitBluNumber(newBLuNumber: String) {
        // Ignores a second submit while a request is in flight, so only one callback resets
        // loading.
        if (loading.value == true) return
        if (BluHandler.hasPhoneNumber()) {
            loading.value = true
            BluHandler.updateBluNumber(newBLuNumber) { s, e ->
                if (s) {
                    bluNumber.value = newBLuNumber
                    numberUpdated.onNext(Unit)
                } else
                    if (e != null) updateError.onNext(e)
                loading.value = false
            }
        } else {
            loading.value = true
            BluHandler.saveBluNumber(newBLuNumber) { s, e ->
                if (s) {
                    bluNumber.value = newBLuNumber
                    numberSet.onNext(Unit)
                } else
                    if (e != null) setError.onNext(e)
                loading.value = false
            }
        }
    }

    // --- The blu link screen (BluLinkFragment): the account-link ("dorm") flow ---

    /** The loading flag, as the link screen resets it. */
    val isLoading: MutableLiveData<Boolean> get() = loading
    /** A failed request to open a link session; the screen shows it as a toast. */
    val showResult = MutableLiveData<EndpointError?>()
    /** A failed link; the screen shows it as a toast. */
    val showError = MutableLiveData<EndpointError?>()
    /** No user is logged in: the screen goes to login. */
    val goToLogin = PublishSubject.create<Unit>()
    /** The number typed is not a valid blu number: the screen says so. */
    val showBack = PublishSubject.create<Unit>()
    /** A link session was opened: the screen finishes it with BluHandler.createDorm. */
    val createBluDorm = PublishSubject.create<CreateWalletDormResponse>()
    /** Asks the screen for the add-coupon screen. */
    val goToAddCoupon = PublishSubject.create<Unit>()
    /** The account is linked: the screen carries on to checkout or back. */
    val goToCheckout = PublishSubject.create<Unit>()

    private val dormResults = app.wallet.BluHandler.dormResultSubject.subscribe({ result ->
        loading.value = false
        if (result is EndpointError) showError.value = result else if (result == Unit) goToCheckout.onNext(Unit)
    }, { it.printStackTrace() })

    override fun onCleared() {
        dormResults.dispose()
        super.onCleared()
    }

    /**
     * Opens a link session for [phoneNumber] (country prefix and at least 8 more digits), once
     * a user is logged in; one request at a time.
     */
    fun generateBluDorm(partnerId: String, phoneNumber: String, isoLanguage: String) {
        if (!UserRepository.isLoggedIn()) {
            goToLogin.onNext(Unit)
            return
        }
        if (!Regex("\\+?[0-9]{10,15}").matches(phoneNumber)) {
            showBack.onNext(Unit)
            return
        }
        if (loading.value == true) return
        loading.value = true
        app.wallet.BluHandler.generateDorm(partnerId, phoneNumber, isoLanguage) { response, error ->
            if (response != null) {
                createBluDorm.onNext(response)
            } else {
                loading.value = false
                showResult.value = error
            }
        }
    }

    /** Loads the linked blu number, if any (see fetchBluNumber). */
    fun initBluPhoneNum() = fetchBluNumber()

    fun fetchBluNumber() {
        if(BluHandler.hasPhoneNumber()) {
            // A cached number is used without a network call; otherwise the stored value changes
            // only on a successful fetch.
            bluNumber.value = BluHandler.getPhoneNumber() ?: ""
        } else {
            BluHandler.fetchBluNumber { s, n, _ ->
                if (s) bluNumber.value = n
            }
        }
    }

    /** Sends a locally found error to the link screen, which shows whatever [showError] holds. */
    inner class ErrorEvent {
        fun send(error: EndpointError) = showError.setValue(error)
    }

    /** The error channel the number check uses before any request is made. */
    val errorEvent = ErrorEvent()
}
