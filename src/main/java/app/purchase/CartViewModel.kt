/*
 * Holds the checkout state for a package purchase: the cart item, payment method, points checkbox,
 * loading flag and latest CartPriceSummary, each in its own LiveData. resetCart copies all of them
 * from PurchasableRepository, and setting orderStateData drives the mediators summaryItems and
 * amountResult through CartCallback indexes 1 and 2. checkoutCart and submitCart send a summary
 * request and raise the loading flag while it runs. On success they call resetCart so the screen
 * shows the repository's new state, and failures land in errorData. isPaymentRequired reads the
 * same summary to decide whether a payment step is needed.
 */
package app.purchase

import android.app.Application
import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.model.LeftRightTextModel
import pricing.CartPriceSummary
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.purchasable.PurchasableCartItemModel
import coffee.fore2.fore.data.model.purchasable.PurchasableCartModel
import coffee.fore2.fore.data.repository.PurchasableRepository
import coffee.fore2.fore.network.EndpointError

class CartViewModel(application: Application) : androidx.lifecycle.AndroidViewModel(application) {
    /**
     * Set back to null by every resetCart.
     */
    var lastSelection: String? = null

    val context: Context = getApplication<Application>().baseContext

    val priceLabel: String = context.getString(R.string.product_price_title)
    val deliveryLabel: String = context.getString(R.string.delivery_in_title)
    val timeUnit: String = context.getString(R.string.time_unit_title)
    val totalLabel: String = context.getString(R.string.total_cost_title)

    val actionSubject: io.reactivex.rxjava3.subjects.PublishSubject<Any> = io.reactivex.rxjava3.subjects.PublishSubject.create()
    val resultSubject: io.reactivex.rxjava3.subjects.PublishSubject<coffee.fore2.fore.data.model.PaymentResultModel> = io.reactivex.rxjava3.subjects.PublishSubject.create()
    val errorSubject: io.reactivex.rxjava3.subjects.PublishSubject<EndpointError> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    val _cartItemData = MutableLiveData<PurchasableCartItemModel>()
    val cartItemData: MutableLiveData<PurchasableCartItemModel> = _cartItemData
    /**
     * Starts at 0, and after resetCart it holds the cart's paymentMethodId rather than a count.
     */
    val _cartCountData = MutableLiveData<Int>(0)
    val cartCountData: MutableLiveData<Int> = _cartCountData

    /** The chosen payment method's id (the count holder carries it, see [resetCart]). */
    val paymentMethodId: MutableLiveData<Int> get() = _cartCountData

    /** The payment token handed to the payment status screen: a package checkout keeps none. */
    val snapToken: String? get() = null
    val _checkedData = MutableLiveData<Boolean>(false)
    val checkedData: MutableLiveData<Boolean> = _checkedData
    val _orderStateData = MutableLiveData<CartPriceSummary>()
    val orderStateData: MutableLiveData<CartPriceSummary> = _orderStateData
    val _loadingData = MutableLiveData<Boolean>(false)
    val loadingData: MutableLiveData<Boolean> = _loadingData
    val loading: MutableLiveData<Boolean> get() = _loadingData
    /**
     * Filled only through the orderStateData source added in init; a MediatorLiveData forwards
     * source changes only while it is observed itself.
     */
    val summaryItems = MediatorLiveData<List<LeftRightTextModel>>()
    val amountResult = MediatorLiveData<Double>()

    init {
        summaryItems.addSource(orderStateData, Observer(CartCallback(this, 1)))
        amountResult.addSource(orderStateData, Observer(CartCallback(this, 2)))
    }

    /**
     * Builds a new cart model and item from the repository cart's fields, so setting usePoint on
     * the result does not touch the repository's cart; the points flag comes from the checkbox,
     * false when it was never set.
     */
    fun buildCartModel(): PurchasableCartModel {
        val cart = PurchasableRepository.cartModel
        val cartItem = cart.cartItem
        val cartModel = PurchasableCartModel(
            cart.paymentMethodId,
            cart.usePoint, cart.useOvoPoints,
            PurchasableCartItemModel(
                cartItem.packageId,
                cartItem.packageName,
                cartItem.packagePrice,
                cartItem.packageDuration
            )
        )
        cartModel.usePoint = _checkedData.value ?: false
        return cartModel
    }

    /**
     * Reloads every holder from PurchasableRepository; setting orderStateData last makes
     * CartCallback 1 and 2 rebuild the rows and amount from the repository's cartSummary.
     */
    fun resetCart() {
        lastSelection = null
        val cart = PurchasableRepository.cartModel
        _cartItemData.setValue(cart.cartItem)
        _cartCountData.setValue(cart.paymentMethodId)
        _checkedData.setValue(cart.usePoint)
        _orderStateData.setValue(PurchasableRepository.cartSummary)
    }

    fun isPaymentRequired(): Boolean {
        // While a summary request is in flight this returns false.
        val loading = _loadingData.value!!
        if (!loading) {
            val summary = _orderStateData.value
            val payment = summary?.ovoPayment
            val ovoData = payment?.ovoData
            // without OVO data a payment is always required
            val tokenValid = if (summary == null || payment == null || ovoData == null) {
                true
            } else {
                ovoData.paymentTokenValid
            }

            // For example, when not loading, a summary whose ovoData has paymentTokenValid false
            // gives false, while a missing summary gives true.
            if (tokenValid) {
                return true
            }
        }
        return false
    }

    // --- The purchasable checkout screen (PurchasableCheckoutFragment) ---

    /** The last failed summary request, for the checkout screen's error toast. */
    val errorData = MutableLiveData<Throwable>()
    /** The loading flag, under the name the checkout callbacks use. */
    val isLoading: MutableLiveData<Boolean> get() = _loadingData

    /** The cart as edited on this screen (see buildCartModel). */
    fun localCart(): PurchasableCartModel = buildCartModel()

    /** Asks the server for the summary of the repository's cart (POST fore-package) and reloads the holders from it. */
    fun checkoutCart() = requestSummary(null)

    /** As checkoutCart, for the cart as edited on this screen (the points checkbox). */
    fun submitCart() = requestSummary(buildCartModel())

    private fun requestSummary(cart: PurchasableCartModel?) {
        // The flag is raised before the call and cleared first in the callback, whatever the
        // outcome.
        _loadingData.value = true
        PurchasableRepository.checkoutCart(cart) { success: Boolean, error: EndpointError? ->
            _loadingData.value = false
            if (success) {
                resetCart()
            } else {
                // The error's text becomes the Throwable message; with no error object a generic
                // string resource is used instead.
                errorData.value = error?.let { Throwable(it.text) }
                    ?: Throwable(context.getString(R.string.terjadi_kesalahan_coba_lagi))
            }
        }
    }
}
