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

class LoginViewModel2(
    application: Application
) : AndroidViewModel(application) {

    /**
     * The application's base context is held, so the view model can outlive any activity without
     * keeping one alive.
     */
    val context: Context = getApplication<Application>().baseContext
    val loginSuccessSubject = PublishSubject.create<Any>()
    val loginErrorSubject = PublishSubject.create<Any>()
    val otpSubject = PublishSubject.create<Any>()
    val registerSubject = PublishSubject.create<Any>()
    val resetSubject = PublishSubject.create<Any>()
    val verifySubject = PublishSubject.create<Any>()
    val logoutSubject = PublishSubject.create<Any>()

    /**
     * Loading, error and success all start false, so observers see a defined value before any
     * request runs.
     */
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
     * Starts at zero for each new view model instance.
     */
    var loginAttempts = 0

    /**
     * The result is sent under a key read from a string resource, so the key follows the app's
     * resources.
     */
    fun notifyResult(result: Boolean) {
        val resultKey = context.getString(2132019693)
        AnalyticsTracker.logEvent(context, 2132017298, "getString(...)", AnalyticsTracker, mapOf(resultKey to result))
    }
}
