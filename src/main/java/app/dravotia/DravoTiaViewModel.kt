/*
 * Holds the state of a gift-voucher checkout screen: the current cart item, quantity, point-usage
 * flag and order, which refreshCart copies from GiftVoucherRepository. Setting the order feeds two
 * CartObserver sources, so the summary rows and total price are derived from it rather than set
 * directly. submitCartUpdate raises loading and posts the cart to the checkout update endpoint,
 * and the response goes through ApiResponseHandler2 to a CompleteCallback. Errors are pushed
 * through errorSubject, and the labels used by the summary rows are read from resources when the
 * view model is built.
 */
package app.dravotia

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.callbacks2.CompleteCallback
import app.network.handlers.ResponseListener
import app.model.LeftRightTextModel
import coffee.fore2.fore.data.model.CartOrderModel
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherCartItemModel
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherCartModel
import coffee.fore2.fore.data.repository.ApiResponseHandler2
import coffee.fore2.fore.data.repository.GiftVoucherRepository
import coffee.fore2.fore.data.repository.PaymentRepository
import io.reactivex.rxjava3.subjects.PublishSubject

class DravoTiaViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The labels are read once at construction, so they keep the text resolved at that moment.
     */
    val context = getApplication<Application>().baseContext
    val discountLabel = context.getString(2132018435)
    val quantityLabel = context.getString(2132019594)
    val quantityUnit = context.getString(2132018961)
    val totalLabel = context.getString(2132020629)

    var pendingCode: String? = null

    val successSubject = PublishSubject.create<Any>()
    val loadSubject = PublishSubject.create<Any>()
    val errorSubject = PublishSubject.create<coffee.fore2.fore.network.EndpointError>()

    val loadingState = MutableLiveData(false)
    /**
     * This is a public alias of the same LiveData object, so writes through either name land in
     * one place; the same holds for each pair below.
     */
    val loading: MutableLiveData<Boolean> = loadingState

    private val cartItemState = MutableLiveData(GiftVoucherCartItemModel())
    val cartItem: MutableLiveData<GiftVoucherCartItemModel> = cartItemState

    private val quantityState = MutableLiveData(0)
    val quantity: MutableLiveData<Int> = quantityState

    private val enabledState = MutableLiveData(false)
    val enabled: MutableLiveData<Boolean> = enabledState

    private val cartOrderState = MutableLiveData<CartOrderModel?>()
    val cartOrder: MutableLiveData<CartOrderModel?> = cartOrderState

    val summaryItems = MediatorLiveData<List<LeftRightTextModel>>()
    val totalPrice = MediatorLiveData<Double>()

    /**
     * Both sources watch the same order LiveData. MediatorLiveData forwards changes only while it
     * has an active observer, so the summary and total stay unset until the screen observes them.
     */
    init {
        summaryItems.addSource(cartOrderState, CartObserver(this, 0))
        totalPrice.addSource(cartOrderState, CartObserver(this, 1))
    }

    /**
     * Clears pendingCode and copies the repository's current cart, with quantity taking the cart's
     * paymentMethodId and enabled taking its isUsePoint. The order is set last, which recomputes
     * the summary and total through the observers registered in init.
     */
    fun refreshCart() {
        pendingCode = null
        val cartData = GiftVoucherRepository.getCurrentCart()
        cartItemState.value = cartData.productDetail
        quantityState.value = cartData.paymentMethodId
        enabledState.value = cartData.isUsePoint
        cartOrderState.value = GiftVoucherRepository.getOrderData()
    }

    fun isOvoRequired(): Boolean {
        // Returns false while loading. loadingState starts at false, so a value is present unless
        // something sets it to null.
        val loading = loadingState.value!!
        if (!loading) {
            val order = cartOrderState.value
            val paymentData = order?.paymentData
            val ovoData = paymentData?.ovoData
            // Without OVO data the token counts as valid
            val tokenValid = if (order == null || paymentData == null || ovoData == null) {
                true
            } else {
                ovoData.paymentTokenValid
            }
            return tokenValid
        }
        return false
    }

    fun submitCartUpdate(
        model: GiftVoucherCartModel?,
        function1: Function1<Any?, Unit>
    ) {
        // Loading is raised before the request is built; the model's payment id is resolved below.
        loadingState.value = true
        val emptyList = GiftVoucherRepository.emptyListValue
        val onSuccess = CompleteCallback(20, this, function1)

        // Without a model, the repository's cart is sent. The resolved payment id is written back
        // into whichever object was chosen, so an id of 0 becomes the selected id.
        val cartData = model ?: GiftVoucherRepository.cartData

        // A payment method id of 0 falls back to the selected payment method
        val paymentId = cartData.paymentMethodId
        val resolvedPaymentId = if (paymentId == 0) {
            PaymentRepository.selectedPaymentId
        } else {
            paymentId
        }
        cartData.paymentMethodId = resolvedPaymentId

        val responseHandler = ApiResponseHandler2(onSuccess, 13)
        val request = com.bumptech.glide.ApiRequestFactory.post("checkout/update-and-summary", cartData.toJson())
        request.setResponseListener(ResponseListener(responseHandler))
        // If apiClient is null, the request is not queued.
        coffee.fore2.fore.network.EndpointManager.apiClient?.add(request)
    }
}
