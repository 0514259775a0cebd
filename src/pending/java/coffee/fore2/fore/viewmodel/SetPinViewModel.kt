package coffee.fore2.fore.viewmodel

import android.app.Application
import coffee.fore2.fore.data.model.LoginSocmedResultModel
import coffee.fore2.fore.data.model.SocialMediaVendor
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.subjects.PublishSubject

class SetPinViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * CONFIRM_PIN follows SET_PIN, and the entered pin must match confirmPin before the pin is
     * accepted.
     */
    enum class ViewMode { SET_PIN, CONFIRM_PIN, ENTER_PIN, CHANGE_PIN, LOCKED_PIN, DEACTIVATE_PIN }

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
}
