package coffee.fore2.fore.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.GiftVoucherRepository
import coffee.fore2.fore.data.repository.PaymentRepository
import coffee.fore2.fore.data.repository.PurchasableRepository
import coffee.fore2.fore.data.repository.SubscriptionRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.FunctionObserver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import coffee.fore2.fore.viewmodel.payments.PaymentHandlers
import app.wallet.FeatureFlags
import io.reactivex.rxjava3.subjects.PublishSubject

class PaymentListViewModel(application: Application) : AndroidViewModel(application) {

    val errorMessage = PublishSubject.create<String>()
    private val context =  getApplication<Application>().baseContext

    val countryIdSource = MutableLiveData(0)
    val countryIdLiveData: LiveData<Int> = countryIdSource
    val countryId: LiveData<Int> get() = countryIdLiveData

    val paymentMethods = MutableLiveData<List<PaymentMethodModel>>()
    val paymentMethodsLiveData: LiveData<List<PaymentMethodModel>> = paymentMethods

    val voucherMethods = MutableLiveData<List<PaymentMethodModel>>()
    val voucherMethodsLiveData: LiveData<List<PaymentMethodModel>> = voucherMethods

    private val selectedCountryId = MutableLiveData(0)
    val selectedCountryIdLiveData: LiveData<Int> = selectedCountryId

    val loadingFlow = MutableStateFlow(false)
    val loadingState = loadingFlow.asStateFlow()

    /** Sets the fore-plan switch of the list (loadingState). */
    fun setLoadingState(active: Boolean) {
        loadingFlow.value = active
    }

    /** The shown payment methods, under the name the payment list screen uses. */
    val storeLiveData: MutableLiveData<List<PaymentMethodModel>> get() = paymentMethods

    /** True from the moment a payment-method fetch is sent until its list is shown. */
    val pickupMediator = MutableLiveData(false)

    val paymentMediator = MediatorLiveData(false).apply {
        addSource(selectedCountryId, FunctionObserver(ActiveSubsListener(this@PaymentListViewModel, 1)))
    }

    var checkoutType: CheckoutType = CheckoutType.NORMAL_CHECKOUT

    /** Whether the list was opened from a checkout, and that checkout's destination id. */
    var fromCheckout: Boolean = false
    var checkoutFragmentId: Int = 0

    /** Takes where the list was opened from: a checkout or not, and which kind of checkout. */
    fun isFromCheckout(fromCheckout: Boolean, checkoutType: CheckoutType) {
        this.fromCheckout = fromCheckout
        this.checkoutType = checkoutType
    }

    fun isLoggedIn(): Boolean = UserRepository.isLoggedIn()

    var pageIndex = 0

    var isRequestInFlight: Boolean = false

    init {
        paymentMethods.setValue(emptyList())
        voucherMethods.setValue(emptyList())
    }

    /**
     * Any cached list is shown without a request, so useCache only matters when the cache is
     * empty.
     */
    fun loadPaymentMethods(useCache: Boolean) {
        val cached = PaymentRepository.paymentMethods
        // A list kept for the other kind (a plan's methods or the full list) is asked again.
        if (!cached.isEmpty() && PaymentRepository.hasSubscriptionMethods == useCache) {
            showPaymentMethods(cached)
            return
        }
        pickupMediator.value = true
        PaymentRepository.fetchPaymentMethods(
            countryId = CountryRepository.selectedCountry.countryId,
            isSubscription = useCache,
            callback = PaymentResultHandler(this, 0)
        )
    }

    /**
     * Same cache-first flow as loadPaymentMethods, but for subscription methods read from
     * pendingMethods.
     */
    fun fetchPaymentMethods() {
        val cached = PaymentRepository.pendingMethods
        if (cached.size != 0) {
            showPaymentMethods(cached)
            return
        }
        val countryId = CountryRepository.selectedCountry.countryId
        pickupMediator.value = true
        PaymentRepository.fetchSubscriptionPaymentMethods(
            countryId = countryId,
            callback = PaymentResultHandler(this, 1)
        )
    }

    /** The subscription payment methods of country [countryId] (the active subscription's), asked from the server. */
    fun loadPaymentMethods(countryId: Int) {
        pickupMediator.value = true
        PaymentRepository.fetchSubscriptionPaymentMethods(
            countryId = countryId,
            callback = PaymentResultHandler(this, 1)
        )
    }

    fun getCountryId(): Int = selectedCountryId.value ?: 0

    fun selectCountry(countryId: Int) {
        // The previous id is captured before the update and passed on to the default-payment
        // callback.
        val current = countryIdSource.value!!
        countryIdSource.setValue(countryId)
        selectedCountryId.setValue(countryId)
        PaymentRepository.setDefaultPayment(countryId,
            DefaultPaymentResult(this, current, 1)
        )
    }

    fun showError(error: EndpointError?) {
        if (error != null) {
            errorMessage.onNext(error.text)
        } else {
            errorMessage.onNext(context.getString(2132020531))
        }
    }

    /**
     * Updates only selectedCountryId; countryIdSource keeps its old value and no default payment
     * is set.
     */
    fun setCountryIdSilently(countryId: Int) {
        selectedCountryId.setValue(countryId)
    }

    /** Keeps [countryId] (a payment method id) as the selection, without setting a default payment. */
    fun persistCountryId(countryId: Int) = setCountryIdSilently(countryId)

    /** The selected payment method's id, set directly (see [selectPaymentMethod]). */
    var paymentMethod: Int
        get() = selectedCountryId.value ?: 0
        set(value) = setCountryIdSilently(value)

    /** The method id a subscription change is waiting to be paid with. */
    var pendingPaymentMethodId: Int = 0

    /** The method selected on this screen (what selectPaymentMethod records), as the payment rows observe it. */
    val selectedPaymentId: LiveData<Int> get() = selectedCountryIdLiveData

    /** Whether the payment rows check the balance against the amount: while a request is in flight. */
    val showBalance: Boolean get() = isRequestInFlight

    /** The method id the payment error dialog is about: the one waiting to be paid. */
    val errorCode: Int get() = pendingPaymentMethodId

    /** Records the method as the selected one on this screen only, as setCountryIdSilently. */
    fun selectPaymentMethod(paymentMethodId: Int) = setCountryIdSilently(paymentMethodId)

    fun selectPaymentMethod(paymentMethod: PaymentMethodModel) = setCountryIdSilently(paymentMethod.paymentId)

    /** Makes the method the selected one and the user's default payment, as selectCountry. */
    fun savePaymentMethod(paymentMethodId: Int) = selectCountry(paymentMethodId)

    /**
     * Both lists are cleared first; each method is then sent to its handler, which fills them
     * through StateUpdateLambda.
     */
    /** The same for a cached list of any kind. */
    fun showPaymentMethods(methods: List<PaymentMethodModel>?) = showPaymentMethods(methods?.let { ArrayList(it) })

    fun showPaymentMethods(methods: ArrayList<PaymentMethodModel>?) {
        pickupMediator.value = false
        paymentMethods.setValue(emptyList())
        voucherMethods.setValue(emptyList())
        // A null list throws here.
        for (model in methods!!) {
            // Payment id 2 uses the OVO3 handler only while the feature flag is on; ids with no
            // mapped handler use the default handler.
            val handler = if (model.paymentId == 2 && FeatureFlags.ovo3Enabled) {
                PaymentHandlers.ovo3Handler
            } else {
                PaymentHandlers.paymentHandlerMap[model.paymentId] ?: PaymentHandlers.defaultHandler
            }
            handler.handle(
                StateUpdateLambda(7, this, model))
        }
    }

    /**
     * The callback receives the result of whichever cart the current checkoutType selects.
     */
    fun checkout(callback: Function2<Boolean, Any?, Unit>) {
        when (checkoutType) {
            CheckoutType.NORMAL_CHECKOUT -> {
                CartRepository.refreshCart(callback)
            }
            CheckoutType.GIFT_VOUCHER_CHECKOUT -> {
                GiftVoucherRepository.checkoutCart(
                    cartRequest = GiftVoucherRepository.cartData,
                    onComplete = callback as (Any?, Any?) -> Unit
                )
            }
            CheckoutType.PURCHASABLE_CHECKOUT -> {
                val cartModel = PurchasableRepository.cartModel
                PurchasableRepository.checkoutCart(cartModel, callback)
            }
            CheckoutType.SUBSCRIPTION_CHECKOUT,
            CheckoutType.SUBSCRIPTION_CHANGE_PAYMENT -> {
                // Nothing to check out here; report success
                callback(true, null)
            }
        }
    }

    enum class CheckoutType(val value: Int) {
        NORMAL_CHECKOUT(0),
        GIFT_VOUCHER_CHECKOUT(1),
        PURCHASABLE_CHECKOUT(2),
        SUBSCRIPTION_CHECKOUT(3),
        SUBSCRIPTION_CHANGE_PAYMENT(4);

        companion object {
            /**
             * Lookup from stored int to enum entry; a missing value returns null.
             */
            val valueInt = values().associateBy { it.value }
        }
    }

    companion object {
        @JvmStatic
        fun setCartCountryId(countryId: Int) {
            CartRepository.setPaymentMethodId(countryId)

            GiftVoucherRepository.cartData.paymentMethodId = countryId

            PurchasableRepository.cartModel.paymentMethodId = countryId.toInt()

            // The subscription cart is changed only when the id is in allowedPlanIds.
            if (countryId.toInt() in SubscriptionRepository.allowedPlanIds) {
                SubscriptionRepository.cart.quantity = countryId.toInt()
            }
        }
    }

    /** The method selected on this screen, as the subscription screen reads it. */
    val selectedPaymentMethodId: LiveData<Int> get() = selectedCountryIdLiveData

    /**
     * For a subscription payment change: reads the stored subscription status and selects the
     * method the subscription is paid with now.
     */
    fun statusStaticApi() {
        SubscriptionRepository.getSubscriptionStatus({ status ->
            status?.let { selectedCountryId.postValue(it.subData.currentPaymentId) }
        }, { error -> showError(error) }, false)
    }

    /** The payment methods of the grouped list answer, flattened (the shown methods). */
    val resultMethods: MutableLiveData<List<PaymentMethodModel>> get() = paymentMethods

    /** Whether the list screen is in edit mode (its edit toggle). */
    val isEditMode = MutableLiveData(false)

    /** Edit mode lists every method the user has, fresh from the server (no cached list). */
    fun loadEditablePayments() {
        pickupMediator.value = true
        PaymentRepository.fetchPaymentMethods(
            countryId = CountryRepository.selectedCountry.countryId,
            isSubscription = false,
            callback = PaymentResultHandler(this, 0)
        )
    }

    /** Back from edit mode: the methods are shown again with [selectedId] as the selected one. */
    fun loadPayments(selectedId: Int) {
        setCountryIdSilently(selectedId)
        loadPaymentMethods(false)
    }

    /** Selects method [paymentMethodId] on this list, the wallet just linked (as selectPaymentMethod). */
    fun refresh(paymentMethodId: Int) = selectPaymentMethod(paymentMethodId)

    /** Loads the methods from the server and shows them, then reports (success, error) to [onComplete]. */
    fun loadPaymentMethods(onComplete: kotlin.jvm.functions.Function2<Any?, Any?, Any?>) {
        pickupMediator.value = true
        PaymentRepository.fetchPaymentMethods(
            countryId = CountryRepository.selectedCountry.countryId,
            isSubscription = false,
            callback = { success, data ->
                PaymentResultHandler(this, 0).invoke(success, data)
                onComplete(success, data as? EndpointError)
            }
        )
    }
}

/**
 * Result of setting the default payment from [PaymentListViewModel.selectCountry] (kind 1): on
 * failure the selection goes back to [previousId] and the error is shown.
 */
class DefaultPaymentResult(
    private val viewModel: PaymentListViewModel,
    private val previousId: Int,
    private val kind: Int,
) : (Boolean, Any?) -> Unit {
    override fun invoke(success: Boolean, error: Any?) {
        if (!success) {
            viewModel.countryIdSource.value = previousId
            viewModel.setCountryIdSilently(previousId)
            viewModel.showError(error as EndpointError?)
        }
    }
}
