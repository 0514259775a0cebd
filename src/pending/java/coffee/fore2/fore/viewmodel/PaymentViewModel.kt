package coffee.fore2.fore.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.PaymentRepository
import app.callbacks.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import payment.ActiveData
import wallet.WalletAvailability
import wallet.WalletStatus

class PaymentViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The messages are read once at construction, so a later change of language does not update
     * them.
     */
    val errorMessage = this.getApplication<Application>().baseContext.getString(R.string.error_failed_payment_retry)
    val successMessage = this.getApplication<Application>().baseContext.getString(R.string.payment_success)
    val failureMessage = this.getApplication<Application>().baseContext.getString(R.string.payment_failed)
    val retryLiveData = MutableLiveData<Int>()
    val retryState = retryLiveData
    val loadingLiveData = MutableLiveData<Boolean>()
    val loadingState = loadingLiveData
    val paymentLiveData = MutableLiveData<Int?>()
    val paymentState = paymentLiveData
    private val enabledLiveData = MediatorLiveData<Int?>()
    val enabledLive = MutableLiveData<Int?>()
    val enabledState = enabledLive
    private val retryDateLiveData = MediatorLiveData<Map<String, Any>>()
    var isRetrying = false
    private var retryDateStart = ""
    private var retryDateEnd = ""
    private var retryCalendar = Calendar.getInstance()
    private var retryCalendarEnd = Calendar.getInstance()
    /**
     * The only method ids that may be chosen while retrying, which is when isEnabled is false.
     */
    private val retryMethods = listOf(4, 68, 35)
    var isEnabled = true

    /** Set when a subscription plan change is left waiting on its payment page. */
    var pending = false
    var isLoading = false

    /**
     * Each PaymentCallback gets a type number, 0, 1 or 2, that tells it which source it is
     * observing.
     */
    init {
        val retryCallback = PaymentCallback(this, 0)
        enabledLiveData.addSource(retryState, Observer(retryCallback))
        val paymentCallback = PaymentCallback(this, 1)
        retryDateLiveData.addSource(paymentState, Observer(paymentCallback))
        val enabledCallback = PaymentCallback(this, 2)
        retryDateLiveData.addSource(enabledState, Observer(enabledCallback))
    }

    fun selectPaymentMethod(amount: Double, paymentMethodId: Int) {
        var selected = 0
        if (!isEnabled) {
            if (retryMethods.contains(paymentMethodId)) {
                val model: PaymentMethodModel? = PaymentRepository.getPaymentMethod(paymentMethodId)
                if (model?.isAvailable == true) {
                    // Method 68 needs an amount of at least 10000; a lower amount leaves 0,
                    // meaning nothing is selected.
                    selected = if (paymentMethodId == 68 && amount < 10000.0) 0 else paymentMethodId
                }
            }
            paymentLiveData.setValue(selected)
            return
        }
        // The checks run in order and the first one that passes wins; if none pass, 0 is selected.
        if (paymentMethodId == 68 && amount >= 10000.0) {
            val model: PaymentMethodModel? = PaymentRepository.getPaymentMethod(68)
            if (model?.isAvailable == true) {
                paymentLiveData.setValue(68)
                return
            }
        }
        if (paymentMethodId == 4 && WalletAvailability.isSupported()) {
            val model: PaymentMethodModel? = PaymentRepository.getPaymentMethod(4)
            if (model?.isAvailable == true) {
                paymentLiveData.setValue(4)
                return
            }
        }
        if (paymentMethodId == 35 && WalletStatus.isReady) {
            val model: PaymentMethodModel? = PaymentRepository.getPaymentMethod(35)
            if (model?.isAvailable == true) {
                paymentLiveData.setValue(35)
                return
            }
        }
        // selected is still 0 at this point, so a method that is not allowed always ends up as 0.
        paymentLiveData.setValue(selected)
    }

    fun resetRetry() {
        if (isRetrying) {
            isRetrying = false
            retryDateStart = ""
            retryDateEnd = ""
            // retryCalendarEnd is not reset here.
            retryCalendar = Calendar.getInstance()
        }
    }

    fun setLoading(isLoading: Boolean) {
        loadingLiveData.setValue(isLoading)
    }

    fun setRetryData(paymentMethod: Int, activeData: ActiveData) {
        val instance = Calendar.getInstance()
        DateUtils.clearCalendar(instance)
        // The server retry date is parsed as "yyyy-MM-dd HH:mm:ss" and shown as, e.g., "05 Mar,
        // 14:30" in the app language.
        DateUtils.parseDateInto(instance, activeData.payment.retryDate, "yyyy-MM-dd HH:mm:ss")
        val date: Date = instance.time
        val retryDate = SimpleDateFormat("dd MMM, HH:mm", Locale.forLanguageTag(LanguageHelper.languageTag))
            .format(date)
        retryDateLiveData.setValue(mapOf("paymentMethod" to paymentMethod, "retryDate" to retryDate))
    }
}
