/*
 * Holds the checkout state for buying, changing or retrying a subscription package, exposed to a
 * screen as LiveData. initSubscriptionState loads the package and the current subscription status
 * from SubscriptionRepository. The package drives checkoutItems and the chosen payment method, and
 * the payment method and status together drive retryInfo. buyPackage, changePlan and
 * tryRetrySubscription read the current package id and payment method, pass them to the repository
 * and hand its result to the caller's callback.
 */
package coffee.fore2.fore.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import coffee.fore2.fore.utils.resetTime
import coffee.fore2.fore.utils.parseDateInto
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.LanguageRepository
import coffee.fore2.fore.data.repository.SubscriptionRepository
import coffee.fore2.fore.data.repository.payments.GopayHandler
import coffee.fore2.fore.network.EndpointError

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import app.format.CurrencyConfig
import models.SubscriptionItem
import models.SubscriptionStatus
import models.SummaryItemModel

class SubscriptionCheckoutViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Whether this checkout should reload its payment method when shown again; the payment list
     * clears it when the user picks a method there, so the pick is kept.
     */
    var shouldRefreshPayment = true

    private val mutableSubscription = MutableLiveData<SubscriptionItem>()
    val subscription = mutableSubscription as LiveData<SubscriptionItem>

    private val mutablePaymentMethod = MutableLiveData<Int>()
    val paymentMethod = mutablePaymentMethod as LiveData<Int>

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading = mutableLoading as LiveData<Boolean>

    var pendingReset = false
    var pendingDeeplink = ""
    var pendingRedirectUrl = ""
    var startDate = Calendar.getInstance()
    var endDate = Calendar.getInstance()
    var pendingFlag = false

    /**
     * Resolved once at construction, and reused for every rebuild of the summary rows below.
     */
    private val priceLabel = getApplication<Application>().baseContext.getString(R.string.harga)
    private val voucherLabel = getApplication<Application>().baseContext.getString(R.string.potongan_voucher)
    private val totalLabel = getApplication<Application>().baseContext.getString(R.string.total_harga)

    /**
     * Rebuilt on each package emission: price 50000, discount 10000, total 40000 gives three rows,
     * with the voucher row shown as -10000. A discount of 0 or less drops the voucher row, leaving
     * price and total.
     */
    val checkoutItems = MediatorLiveData<List<SummaryItemModel>>().apply {
        addSource(subscription, Observer {
            val sub = mutableSubscription.value ?: SubscriptionItem()
            val items = arrayListOf<SummaryItemModel>()
            items.add(SummaryItemModel.createItem(priceLabel, CurrencyConfig.formatPrice(null, sub.price)))
            if (sub.discount > 0){
                items.add(SummaryItemModel.createDiscountItem(voucherLabel, CurrencyConfig.formatPrice(null, -sub.discount)))
            }
            items.add(SummaryItemModel.createTotal(totalLabel, CurrencyConfig.formatPrice(null, sub.total), true))
            value = items
        })
    }

    private val mutableActiveSubscription = MutableLiveData<SubscriptionStatus>()
    val activeSubscription = mutableActiveSubscription as LiveData<SubscriptionStatus>

    /**
     * Recomputed when either source emits; the side that has not emitted yet falls back to method
     * 0 or an empty SubscriptionStatus.
     */
    val retryInfo = MediatorLiveData<Map<String, Any>>().apply {
        addSource(paymentMethod, Observer {
            setRetryInfo(it, mutableActiveSubscription.value ?: SubscriptionStatus())
        })
        addSource(activeSubscription, Observer {
            setRetryInfo(mutablePaymentMethod.value ?: 0, it)
        })
    }

    private val allowedPaymentMethods = listOf(4, 68)
    var useAllowedFilter = true

    /**
     * With the filter off, only 4 or 68 is kept and anything else becomes 0. With it on, 68 is
     * kept only when total is at least 10000. Any other case gets 4 if GopayHandler is enabled,
     * else 0. For example, 68 with total 8000 becomes 4 or 0.
     */
    fun selectPaymentMethod(paymentMethod: Int, total: Double) {
        if (!useAllowedFilter) {
            mutablePaymentMethod.value = if (allowedPaymentMethods.contains(paymentMethod)) paymentMethod else 0
            return
        }
        if (paymentMethod == 68 && total >= 10000) {
            mutablePaymentMethod.value = 68
        } else if (GopayHandler.isEnabled()) {
            mutablePaymentMethod.value = 4
        } else {
            mutablePaymentMethod.value = 0
        }
    }

    /**
     * Clears the time fields, then parses the active subscription's end date as "yyyy-MM-dd
     * HH:mm:ss". It reformats that date as "dd MMM, HH:mm" in the app language's locale. It writes
     * retryInfo directly, so it must run on the main thread like any LiveData value set.
     */
    fun setRetryInfo(paymentMethod: Int, activeData: SubscriptionStatus) {
        val calendar = Calendar.getInstance()
        calendar.resetTime()
        calendar.parseDateInto(activeData.info.endDate, "yyyy-MM-dd HH:mm:ss")
        val date = calendar.time
        val locale = Locale.forLanguageTag(LanguageRepository.languageCode)
        val formatter = SimpleDateFormat("dd MMM, HH:mm", locale)
        val retryDate = formatter.format(date)
        retryInfo.value = mapOf("paymentMethod" to paymentMethod, "retryDate" to retryDate)
    }

    /**
     * Does nothing unless pendingReset is set; endDate and pendingFlag are left as they are either
     * way.
     */
    fun resetPendingState() {
        if (pendingReset) {
            pendingReset = false
            pendingDeeplink = ""
            pendingRedirectUrl = ""
            startDate = Calendar.getInstance()
        }
    }

    /**
     * If a package is already loaded, the cart's payment method is reapplied against its total at
     * once, before the network calls return. A failed status request still emits an empty status,
     * so retryInfo updates. A failed package request is only logged, keeping the previous package.
     */
    fun initSubscriptionState(subId: Int) {
        val cart = SubscriptionRepository.cart
        mutableSubscription.value?.let {
            selectPaymentMethod(cart.paymentMethod, it.total)
        }
        SubscriptionRepository.getSubscriptionStatus(
            false,
            succeed = {
                mutableActiveSubscription.value = it
            },
            failed = {
                mutableActiveSubscription.value = SubscriptionStatus()
            })
        SubscriptionRepository.getSubscription(subId, succeed = {
            mutableSubscription.value = it
            selectPaymentMethod(cart.paymentMethod, it.total)
        }, failed = {
            Log.d("ss", "sss")
        })
    }

    /**
     * Sends id 0 or method 0 when no package is loaded or no method has been chosen.
     */
    fun buyPackage(onComplete: (Boolean, String?, EndpointError?) -> Unit = { _, _, _ -> }) {
        val subId = mutableSubscription.value?.id ?: 0
        val paymentMethod = mutablePaymentMethod.value ?: 0
        SubscriptionRepository.buyPackage(subId, paymentMethod) { success, deeplinkUrl, error ->
            onComplete(success, deeplinkUrl, error)
        }
    }

    /**
     * Uses the caller's ids instead of the loaded package and chosen method.
     */
    fun changePlan(subscriptionId: Int, paymentMethod: Int, onChangePlanSuccess: (String) -> Unit = {}, onChangePLanError: (EndpointError?) -> Unit = {}) {
        SubscriptionRepository.updateSubscription(subscriptionId, paymentMethod, { url -> onChangePlanSuccess(url) }, { onChangePLanError(it) })
    }

    /**
     * Falls back to id 0 and method 0 the same way buyPackage does.
     */
    fun changePlan(onChangePlanSuccess: (String) -> Unit = {}, onChangePLanError: (EndpointError?) -> Unit = {}) {
        val subId = mutableSubscription.value?.id ?: 0
        val paymentMethod = mutablePaymentMethod.value ?: 0
        SubscriptionRepository.updateSubscription(subId, paymentMethod, { url -> onChangePlanSuccess(url) }, { onChangePLanError(it) })
    }

    fun setLoading(loading: Boolean) {
        mutableLoading.value = loading
    }

    /**
     * Takes the subscription id from the caller but the payment method from the current selection.
     */
    fun tryRetrySubscription(subId: Int, onComplete: (Boolean, String?, EndpointError?) -> Unit = { _, _, _ -> }) {
        val paymentMethod = mutablePaymentMethod.value ?: 0
        SubscriptionRepository.retrySubscriptionPayment(paymentMethod, subId) { success, deeplink, error ->
            onComplete(success, deeplink, error)
        }
    }
}
