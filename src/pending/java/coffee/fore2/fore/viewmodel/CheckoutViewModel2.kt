package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.ShippingRepository
import coffee.fore2.fore.uiparts.CourierListState
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Holds the courier list state for checkout and starts a quote request for the current cart.
 */
class CheckoutViewModel2(app: Application) : AndroidViewModel(app) {

    val context: Context = getApplication<Application>().baseContext
    private val _state = MutableLiveData<CourierListState>()
    val state = _state
    private val _mediator = MediatorLiveData<Any>()
    private val _loading = MutableLiveData<Boolean>(false)
    val loadingState = _loading
    private val resultSubject = PublishSubject.create<Any>()
    val errorSubject = PublishSubject.create<Any>()
    private val _selectedCourier = MutableLiveData("")
    init {
        emptyMap<Any?, Any?>()

    }

    /**
     * Marks the state as loading with an empty courier list before the quote request, so stale
     * couriers are not shown while it runs.
     */
    fun loadCart(storeId: Int) {
        _state.setValue(CourierListState(emptyList<Any>(), true, false))
        ShippingRepository.fetchCourierQuote(
            storeId,
            CartRepository.getCart(),
            ViewCallbacks(this,10))
    }

    /** The courier list state as the courier result callback (ViewCallbacks kind 10) sets it. */
    val mutableState: MutableLiveData<CourierListState> get() = _state
}
