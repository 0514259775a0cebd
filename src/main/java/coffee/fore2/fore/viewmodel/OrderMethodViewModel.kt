/*
 * Holds the order method, store and address chosen on the order-method screen and applies that
 * choice to the cart. distance is recomputed whenever the store or the address LiveData changes.
 * confirmOrderMethod writes the method, store id and address id into CartRepository and then calls
 * finishOrder with CallbackHandler kind 3. That handler reports through successSubject or
 * errorSubject and clears loading. Errors raised by the view model itself also go through
 * errorSubject.
 */
package coffee.fore2.fore.viewmodel

import android.app.Application
import android.location.Location

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.data.model.LocalizedText
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.repository.AddressRepository
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.purchasable.PurchasableCallbacks
import coffee.fore2.fore.uiparts.ViewState

import io.reactivex.rxjava3.subjects.PublishSubject

import kotlinx.coroutines.flow.MutableStateFlow

class OrderMethodViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Read once at construction and used as the message when no method is chosen.
     */
    val defaultText: String =
        getApplication<Application>().baseContext.getString(R.string.error_order_method)

    val count = MutableLiveData(0)

    val orderMethod = MutableLiveData<OrderMethod>(OrderMethod.DELIVERY)
    val orderMethodView: LiveData<OrderMethod> get() = orderMethod

    /**
     * A snapshot taken at creation that nothing here refreshes.
     */
    val storeAvailable = MutableLiveData(PermissionHelper.isLocationEnabled)

    val storeModel = MutableLiveData<StoreModel?>()
    val storeModelView: LiveData<StoreModel?> get() = storeModel
    val addressModel = MutableLiveData<AddressModel?>()
    val loading = MutableLiveData(false)

    val successSubject: PublishSubject<Unit> = PublishSubject.create()
    val errorSubject: PublishSubject<EndpointError> = PublishSubject.create()
    /**
     * Stays unset until both store and address are non-null, and only updates while it has an
     * active observer.
     */
    val distance = MediatorLiveData<Float>()


    init {
        MutableStateFlow(ViewState())
        MutableStateFlow("")

        distance.apply {
            // Each source passes both current values, so a change to either recomputes the
            // distance from the pair.
            addSource(storeModel) { updateDistance(storeModel.value, addressModel.value) }
            addSource(addressModel) { updateDistance(storeModel.value, addressModel.value) }
        }
    }

    /** Follows the catalog's store: the current store becomes the order's store when its id matches [state]. */
    fun setStoreState(state: coffee.fore2.fore.uiparts.StoreCatalogState) {
        val store = StoreRepository.getCurrentStore()
        // Skips reassigning the same store, which would otherwise trigger another distance update.
        if (store != null && store.id == state.storeId && storeModel.value?.id != store.id) {
            storeModel.value = store
        }
    }

    fun updateDistance(store: StoreModel?, address: AddressModel?) {
        // If either side is missing, distance keeps its last value.
        if (store == null || address == null) return

        // distanceBetween writes the distance in metres into results[0], so one slot is enough.
        val results = FloatArray(1)
        Location.distanceBetween(
            address.latitude, address.longitude,
            store.latitude, store.longitude, results
        )
        distance.value = results[0]
    }

    /** The chosen order method (as [orderMethodView]). */
    val orderMethodData: LiveData<OrderMethod> get() = orderMethod

    /** Whether the cart was priced for another order method than the chosen one. */
    fun needsRecalculation(): Boolean = orderMethod.value.let { it != null && it != OrderMethod.NONE && it != CartRepository.getOrderMethod() }

    companion object {
        /** Applies the chosen method to the cart and reprices it (see confirmOrderMethod). */
        @JvmStatic
        fun recalculate(model: OrderMethodViewModel) = confirmOrderMethod(model)

        @JvmStatic
        fun confirmOrderMethod(model: OrderMethodViewModel) = with(model) {
            val method = orderMethod.value
            val nextStore = StoreRepository.curStoreId
            val nextAddress = AddressRepository.curAddressId
            // A null or NONE method only emits a localized error with defaultText; the cart is
            // left untouched.
            if (method == null || method == OrderMethod.NONE) {
                val text = LocalizedText()
                text.setEn(defaultText)
                text.setId(defaultText)
                errorSubject.onNext(
                    EndpointError(
                        "",
                        text,
                        text.forLanguage(LanguageHelper.curLang)
                    )
                )
                return@with
            }
            // isDelivery is rewritten only when the method differs from the cart's current one.
            if (CartRepository.getOrderMethod() != method) {
                val isDelivery = method == OrderMethod.DELIVERY
                CartRepository.cartData.isDelivery = isDelivery
            }
            CartRepository.setOrderMethod(method)
            CartRepository.cartData.storeId = nextStore
            CartRepository.changeAddressId(nextAddress)
            // For a negative address id, the address object itself is given to the cart when the
            // repository has it.
            if (nextAddress < 0) {
                AddressRepository.getAddress(AddressRepository.curAddressId)?.let {
                    CartRepository.changeAddress(it, false, PurchasableCallbacks(19))
                }
            }
            // Loading is set before finishOrder; CallbackHandler kind 3 sets it back to false.
            loading.value = true
            CartRepository.finishOrder(CallbackHandler(this, 3))
        }
    }

    fun currentOrderMethod(): OrderMethod {
        // Replaces the screen's choice with the cart's; if that is null, DELIVERY is returned but
        // the LiveData stays null.
        orderMethod.value = CartRepository.getOrderMethod()
        return orderMethod.value ?: OrderMethod.DELIVERY
    }

    fun setOrderMethod(method: OrderMethod) {
        orderMethod.value = method
    }

    /**
     * NONE passes this check and is rejected later by confirmOrderMethod.
     */
    fun canProceed() = loading.value != true && (orderMethod.value != null)

    /** Applies the chosen order method to the cart (see the companion's confirmOrderMethod). */
    fun confirmOrderMethod() = Companion.confirmOrderMethod(this)
}
