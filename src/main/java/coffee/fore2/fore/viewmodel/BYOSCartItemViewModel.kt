package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.screens.BYOSResultMediator
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.data.model.CartItemModel
import app.format.CartManager
import io.reactivex.rxjava3.subjects.PublishSubject
import coffee.fore2.fore.viewmodel.ResponseHandler

/**
 * Checkout state for a single cart item; each value is exposed under two names that refer to the
 * same LiveData.
 */
class BYOSCartItemViewModel(application: Application) : AndroidViewModel(application) {
    val context: Context = getApplication<Application>().baseContext

    val repository: CartManager = CartManager(context)

    val resultMediator = MediatorLiveData<BYOSResultMediator>()

    // *** Loading ***
    val loadingMutable = MutableLiveData<Boolean>(false)
    val loadingState = loadingMutable

    val selectionMutable = MutableLiveData<Any?>()
    val selectionState = selectionMutable

    // *** cart item ***
    val cartItemMutable = MutableLiveData<CartItemModel?>()
    val cartItemState = cartItemMutable

    val countMutable = MutableLiveData<Int?>(0)
    val countState = countMutable

    val priceMutable = MutableLiveData<Double?>(0.0)
    val priceState = priceMutable

    var useCredit = false

    val errorSubject = PublishSubject.create<coffee.fore2.fore.network.EndpointError>()

    val submitSubject = PublishSubject.create<Any>()

    var paymentMethod = ""

    var isLoading = false

    /**
     * The mediator forwards loading and selection changes to the two ResponseHandler kinds. It
     * reports nothing until something observes it.
     */
    init {
        resultMediator.addSource(loadingState) { publishResult() }
        resultMediator.addSource(selectionState) { publishResult() }
    }

    /**
     * With no cart item, onComplete(false, null) runs at once and the loading flag is not touched.
     */
    fun submitOrder(onComplete: (success: Boolean, error: Any?) -> Unit) {
        val cart = cartItemMutable.value
        if (cart != null) {
            // Loading is switched on before the request starts; ResponseHandler kind 3 receives
            // the result.
            loadingMutable.setValue(true)
            repository.addItem(
                cart,
                removeOldItem = isEditMode,
                oldCartItemIdentifier = editCartIdentifier,
                onComplete = ResponseHandler(3, this, onComplete)
            )
        } else {
            onComplete(false, null)
        }
    }

    // *** The BYOS summary screen ***

    /** The combined state the summary observes: loading (hasPrice) and a selection present (hasCart). */
    private fun publishResult() {
        resultMediator.value = BYOSResultMediator(loadingMutable.value == true, selectionMutable.value != null)
    }

    /** Where the summary's last order or add-to-cart tap came from (BYOSSummaryFragment.LAUNCHED_FROM_*). */
    var launchedFrom = 0

    /** The cart line the item replaces when editing, whether it came from checkout, and edit mode. */
    var editCartIdentifier = ""
    var isFromCheckout = false
    var isEditMode = false

    /** The item's quantity and the item itself, as the summary screen observes them. */
    val quantity: MutableLiveData<Int?> get() = countMutable
    val cartItemLive: MutableLiveData<CartItemModel?> get() = cartItemMutable

    /** Whether the item can be ordered now: an item is shown and the current store is open. */
    val priceLive = MediatorLiveData<Boolean?>().apply {
        addSource(cartItemMutable) {
            value = it != null && coffee.fore2.fore.data.repository.StoreRepository.getCurrentStore()?.isOpen == true
        }
    }

    /** The BYOS product of the item as the selected store sells it (fetched when the summary opens). */
    val byosProductMutable = MutableLiveData<coffee.fore2.fore.data.model.BYOSProductModel?>()

    /**
     * Which cart line the add-to-cart button writes: "-" for a new line, else the identifier of
     * the line being edited (the summary dims the button then). Follows the item shown.
     */
    val priceSource = MediatorLiveData<String?>().apply {
        addSource(cartItemMutable) { value = if (isEditMode && editCartIdentifier.isNotEmpty()) editCartIdentifier else "-" }
    }

    /** Shows [item] on the summary with its quantity and total price. */
    fun addItem(item: CartItemModel, editCartIdentifier: String, fromCheckout: Boolean, isEdit: Boolean) {
        this.editCartIdentifier = editCartIdentifier
        isFromCheckout = fromCheckout
        isEditMode = isEdit
        cartItemMutable.value = item
        countMutable.value = item.quantity
        priceMutable.value = item.calculateTotalPrice()
    }

    /** Blocks the summary's buttons (loading) for [delayMillis], so a tap cannot repeat at once. */
    fun disableWithDelay(delayMillis: Long) {
        loadingMutable.value = true
        Handler(Looper.getMainLooper()).postDelayed({ loadingMutable.value = false }, delayMillis)
    }

    fun increaseQty() = changeQuantity { it + 1 }

    /** One fewer of the item; [remove] takes the quantity to 0. */
    fun decreaseQty(remove: Boolean = false) = changeQuantity { if (remove) 0 else maxOf(it - 1, 0) }

    private fun changeQuantity(newQuantity: (Int) -> Int) {
        val item = cartItemMutable.value ?: return
        item.quantity = newQuantity(item.quantity)
        countMutable.value = item.quantity
        priceMutable.value = item.calculateTotalPrice()
        cartItemMutable.value = item
    }

    /**
     * Puts the item in the cart, replacing the edited line when editing, and shows the result as a
     * toast; [onDone] gets whether it was added.
     */
    fun addToCartWithToast(context: Context, onDone: (Boolean) -> Unit) {
        val item = cartItemMutable.value ?: return onDone(false)
        loadingMutable.value = true
        repository.addItem(item, isEditMode, editCartIdentifier) { success, error ->
            loadingMutable.value = false
            if (success) {
                ForeToast.createSuccessToast(context).showMessage(
                    context.getString(if (isEditMode) R.string.txt_toast_update_item else R.string.txt_toast_add_item)
                )
            } else if (error != null) {
                ForeToast.createWarningToast(context).showError(error)
            } else {
                ForeToast.createWarningToast(context).showMessage(context.getString(R.string.app_pagination_error))
            }
            onDone(success)
            if (success) submitSubject.onNext(item)
        }
    }

    /** Puts the item in the cart on the way to checkout; success is announced on submitSubject. */
    fun addToCheckout() = addToCartWithToast(context) {}
}
