package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.data.model.CartItemModel
import app.format.CartManager
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Checkout state for a single cart item; each value is exposed under two names that refer to the
 * same LiveData.
 */
class CheckoutViewModel3(application: Application) : AndroidViewModel(application) {
    val context: Context = getApplication<Application>().baseContext

    val repository: CartManager = CartManager(context)

    val resultMediator = MediatorLiveData<Any>()

    // *** Loading ***
    val loadingMutable = MutableLiveData<Boolean?>(false)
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

    val errorSubject = PublishSubject.create<Any>()

    val submitSubject = PublishSubject.create<Any>()

    var paymentMethod = ""

    var isLoading = false

    /**
     * The mediator forwards loading and selection changes to the two ResponseHandler kinds. It
     * reports nothing until something observes it.
     */
    init {
        resultMediator.addSource(loadingState, ResponseHandler(this, 0))
        resultMediator.addSource(selectionState, ResponseHandler(this, 1))
    }

    /**
     * With no cart item, onComplete(false, null) runs at once and the loading flag is not touched.
     */
    fun submitOrder(onComplete: (success: Boolean, error: Any?) -> Unit) {
        val cart = cartItemMutable.value
        if (cart != null) {
            // Loading is switched on before the request starts; CompletionCallback kind 3 receives
            // the result.
            loadingMutable.setValue(true)
            repository.addItem(
                cart,
                useWallet = useCredit,
                status = paymentMethod,
                onCompleted = CompletionCallback(3, this, onComplete)
            )
        } else {
            onComplete(false, null)
        }
    }

}
