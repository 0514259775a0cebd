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
import coffee.fore2.fore.data.repository.SubscriptionRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.CheckoutState
import coffee.fore2.fore.screens.PaymentState
import coffee.fore2.fore.screens.RetryState
import androidx.lifecycle.LiveData
import app.model.SubscriptionModel
import app.callbacks.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.model.SubscriptionActiveModel
import coffee.fore2.fore.data.repository.payments.GopayHandler
import app.wallet.ExperimentFlags

class PaymentViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The messages are read once at construction, so a later change of language does not update
     * them.
     */
    val errorMessage = this.getApplication<Application>().baseContext.getString(R.string.error_failed_payment_retry)
    val successMessage = this.getApplication<Application>().baseContext.getString(R.string.payment_success)
    val failureMessage = this.getApplication<Application>().baseContext.getString(R.string.payment_failed)
    val retryLiveData = MutableLiveData<RetryState>(RetryState.Idle)
    val retryState = retryLiveData
    val loadingLiveData = MutableLiveData<LoadingEvent>()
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
    @set:JvmName("setIsLoadingValue")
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
        if (paymentMethodId == 4 && GopayHandler.isSupported()) {
            val model: PaymentMethodModel? = PaymentRepository.getPaymentMethod(4)
            if (model?.isAvailable == true) {
                paymentLiveData.setValue(4)
                return
            }
        }
        if (paymentMethodId == 35 && ExperimentFlags.isReady) {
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
        loadingLiveData.setValue(LoadingEvent(isLoading))
    }

    fun setRetryData(paymentMethod: Int, activeData: SubscriptionActiveModel) {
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

    // ---- The subscription checkout screen (SubscriptionCheckoutFragment and its callbacks) ----

    /** A value handed out once: a second read of the same event gives null. */
    open class OneTimeEvent<T>(private val content: T) {
        private var handled = false
        fun getContentIfNotHandledOrReturnNull(): T? = if (handled) null else content.also { handled = true }
        fun peekContent(): T = content
    }
    class ErrorEvent(message: String) : OneTimeEvent<String>(message)
    class LoadingEvent(isLoading: Boolean) : OneTimeEvent<Boolean>(isLoading)
    class PaymentEvent(plan: SubscriptionModel) : OneTimeEvent<SubscriptionModel>(plan)

    /** Set when a payment page was opened for a subscription order; the checkout reads its outcome on return. */
    var awaitingPayment = false
    /** Set on the checkout's return when the awaited payment was made: the screen then shows success. */
    var pendingSuccessDialog = false

    /** A plan change: the names of the new and the current plan, when the current one ends and the new one starts. */
    var newPlanName = ""
    var oldPlanName = ""
    var endDate: Calendar = Calendar.getInstance().apply { clear() }
    var nextActiveDate: Calendar = Calendar.getInstance().apply { clear() }
    /** A plan change is under way (set by [setInitialData]). */
    val isChangingPlan: Boolean get() = isRetrying

    val checkoutStatus = MutableLiveData<CheckoutState>(CheckoutState.NONE)
    val paymentStatus = MutableLiveData<PaymentState>(PaymentState.None)
    val errorLiveData = MutableLiveData<ErrorEvent?>()
    val planLiveData = MutableLiveData<PaymentEvent?>()
    /** The plan being bought, as loaded by [fetchInitialData]. */
    val selectedPlan = MutableLiveData<SubscriptionModel?>()
    /** The chosen plan under the name the plan list result uses. */
    val subscribeLiveData: MutableLiveData<SubscriptionModel?> get() = selectedPlan

    /** Picks the payment method for a plan of price [amount] (see [selectPaymentMethod]). */
    fun updatePaymentMethodState(amount: Double, paymentMethodId: Int) = selectPaymentMethod(amount, paymentMethodId)
    /** The chosen payment method id (0: none allowed). */
    val selectedPaymentIdLiveData: LiveData<Int?> get() = paymentLiveData
    val selectedPaymentMethod: LiveData<Int?> get() = paymentLiveData
    /** Whether the pay button may start a checkout. */
    val checkoutEnabled = MutableLiveData(true)
    private var planPriceValue = 0.0

    val planName: String get() = selectedPlan.value?.title ?: ""
    val planPrice: Double get() = planPriceValue

    /** Starts a plan change from [oldPlanName] to [newPlanName]; the dates come as "yyyy-MM-dd HH:mm:ss". */
    fun setInitialData(newPlanName: String, oldPlanName: String, endDate: String, nextActiveDate: String) {
        this.newPlanName = newPlanName
        this.oldPlanName = oldPlanName
        this.endDate = Calendar.getInstance().apply { clear() }
        if (endDate.isNotEmpty()) DateUtils.parseDateInto(this.endDate, endDate, "yyyy-MM-dd HH:mm:ss")
        this.nextActiveDate = Calendar.getInstance().apply { clear() }
        if (nextActiveDate.isNotEmpty()) DateUtils.parseDateInto(this.nextActiveDate, nextActiveDate, "yyyy-MM-dd HH:mm:ss")
        isRetrying = true
    }

    /** Loads plan [subscriptionId] from the server's plan list into [planLiveData] and [selectedPlan]. */
    fun fetchInitialData(subscriptionId: Int) {
        setLoading(true)
        SubscriptionRepository.requestSubscriptionPlan({ plans ->
            setLoading(false)
            val plan = plans?.firstOrNull { it.id == subscriptionId }
            if (plan == null) {
                errorLiveData.value = ErrorEvent(errorMessage)
            } else {
                selectedPlan.value = plan
                planLiveData.value = PaymentEvent(plan)
            }
        }, { error ->
            setLoading(false)
            errorLiveData.value = ErrorEvent(error?.text ?: errorMessage)
        })
    }

    /** The header's price and payment method follow the plan's [price] and the stored method [paymentId]. */
    fun updateHeaderState(price: Double, paymentId: Int) {
        planPriceValue = price
        selectPaymentMethod(price, paymentId)
    }

    fun setCheckoutEnabled(enabled: Boolean) {
        checkoutEnabled.value = enabled
    }

    fun setPaymentEnabled(enabled: Boolean) = setCheckoutEnabled(enabled)

    /** The checkout observer's names: whether the chosen payment is usable, and the plan being bought. */
    fun setPaymentValid(valid: Boolean) = setCheckoutEnabled(valid)
    val selectedPackageData: MutableLiveData<SubscriptionModel?> get() = selectedPlan

    /**
     * Pays for the loaded plan with the chosen method: a plan change (POST subscription/update-order)
     * or a new order (POST subscription/create-order). A payment link goes to [paymentStatus].
     */
    fun performCheckout() {
        val planId = selectedPlan.value?.id ?: 0
        val paymentMethod = paymentLiveData.value ?: 0
        if (checkoutStatus.value == CheckoutState.LOADING) return
        checkoutStatus.value = CheckoutState.LOADING
        paymentStatus.value = PaymentState.Loading
        setCheckoutEnabled(false)
        setLoading(true)
        val done: (Boolean, String?, EndpointError?) -> Unit = { success, url, error ->
            setLoading(false)
            setCheckoutEnabled(true)
            if (success) {
                checkoutStatus.value = CheckoutState.SUCCESS
                paymentStatus.value = PaymentState.Success(url ?: "")
                if (!url.isNullOrEmpty()) awaitingPayment = true
            } else {
                checkoutStatus.value = CheckoutState.NONE
                paymentStatus.value = if (error == null) PaymentState.InvalidURL else PaymentState.None
                errorLiveData.value = ErrorEvent(error?.text ?: failureMessage)
            }
        }
        if (isChangingPlan) SubscriptionRepository.updateSubscription(planId, paymentMethod, { done(true, it, null) }, { done(false, null, it) })
        else SubscriptionRepository.buyPackage(planId, paymentMethod, done)
    }

    fun resetRetryState() {
        retryLiveData.value = RetryState.Idle
    }

    /** Leaving the checkout: no payment, retry or awaited payment is kept for the next visit. */
    fun clearState() {
        resetPaymentState()
        resetRetryState()
        resetRetry()
        awaitingPayment = false
    }

    /** Called when the checkout screen is left by back: the same as [clearState]. */
    fun onLeave() = clearState()

    fun resetPaymentState() {
        paymentStatus.value = PaymentState.None
        checkoutStatus.value = CheckoutState.NONE
    }

    /**
     * Asks the server for the user's subscription status again and stores it; [onComplete] runs
     * when the answer (or the error) is in.
     */
    fun loadSubscription(onComplete: () -> Unit) {
        SubscriptionRepository.getSubscriptionStatus({ status ->
            status?.let { SubscriptionRepository.saveSubscriptionStatus(it) }
            onComplete()
        }, { onComplete() }, true)
    }
}

// The wallet and subscription members under the names this view model uses: GoPay (4) is
// supported once its account is enabled, ShopeePay (35) is ready once enabled, and the retry date
// of an unpaid plan is the active subscription's next retry date.
private fun GopayHandler.isSupported() = isEnabled()
private val ExperimentFlags.isReady get() = isWalletEnabled
private val SubscriptionActiveModel.payment get() = subData
private val app.model.SubDataModel.retryDate get() = nextRetryDate

/** The observers of the view model's sources: kind 0 the retry state, 1 the chosen method, 2 the enabled method. */
private class PaymentCallback(val viewModel: PaymentViewModel, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // While a retry runs no method can be used; otherwise the chosen one stays enabled.
            0 -> viewModel.enabledLive.value = if (value is RetryState.Loading) 0 else viewModel.paymentLiveData.value
            // During a retry the retry date is shown for the method, from the stored active subscription.
            else -> if (viewModel.isRetrying) {
                val method = (value as Int?) ?: 0
                SubscriptionRepository.getSubscriptionStatus({ status ->
                    if (status != null) {
                        android.os.Handler(android.os.Looper.getMainLooper()).post { viewModel.setRetryData(method, status) }
                    }
                }, { }, false)
            }
        }
    }
}
