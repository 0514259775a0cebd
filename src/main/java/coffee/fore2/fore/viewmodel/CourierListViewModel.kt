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
class CourierListViewModel(app: Application) : AndroidViewModel(app) {

    val context: Context = getApplication<Application>().baseContext
    private val _state = MutableLiveData<CourierListState>()
    val state = _state
    private val _mediator = MediatorLiveData<Any>()
    private val _loading = MutableLiveData<Boolean>(false)
    val loadingState = _loading
    private val resultSubject = PublishSubject.create<Any>()
    /** Emits the courier code once its quote succeeded. */
    val successSubject: PublishSubject<Any> get() = resultSubject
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
        _state.setValue(CourierListState(emptyList(), true, false))
        ShippingRepository.fetchCourierQuote(
            storeId,
            CartRepository.getCart(),
            ViewCallbacks(this,10))
    }

    /** The checkout's courier sheet (CheckoutCallbacks): quotes the couriers for [storeId]'s cart. */
    fun select(storeId: Int) = loadCart(storeId)

    /**
     * The courier sheet's button (ClickAction kind 2, built with the store id): quotes [storeId]'s
     * couriers again. Picking a courier is not done here: a courier tap sends the cart with it
     * (DispatchCallback kind 13).
     */
    fun selectPosition(storeId: Int) = loadCart(storeId)

    /** The courier list state as the courier result callback (ViewCallbacks kind 10) sets it. */
    val mutableState: MutableLiveData<CourierListState> get() = _state

    /// Used by the courier selection sheet (CourierSelectionSheet, DispatchCallback kind 13)
    /** The loading flag: set while the cart is sent with another courier (see ResultCallback kind 9). */
    val isLoading: MutableLiveData<Boolean> get() = _loading
    /** True while a courier request runs; a tap on another courier is then ignored. */
    val isBusy: androidx.lifecycle.LiveData<Boolean> get() = _loading
    /** The couriers offered for the cart (see loadCart). */
    val courierState: androidx.lifecycle.LiveData<CourierListState> get() = _state
}
