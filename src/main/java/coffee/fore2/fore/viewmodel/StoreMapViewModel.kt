package coffee.fore2.fore.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.data.model.StoreModel
import state.StateHolder

class StoreMapViewModel(application: Application) : AndroidViewModel(application) {

    enum class ViewMode { MAP, SEARCH }

    private val internalViewMode = MutableLiveData(ViewMode.MAP)
    val viewMode: LiveData<ViewMode> = internalViewMode

    /** The view mode for writing, as the search field switches it on focus. */
    val viewModeState: MutableLiveData<ViewMode> get() = internalViewMode
    val mutableViewMode: MutableLiveData<ViewMode> get() = internalViewMode

    /**
     * Holds every store; storeList holds the subset currently shown.
     */
    val allStores = MutableLiveData<List<StoreModel>>(emptyList())

    private val internalStores = MutableLiveData<List<StoreModel>>(emptyList())
    val storeList: LiveData<List<StoreModel>> = internalStores

    /**
     * Starts as an empty StoreModel rather than null, so observers get a value before any store is
     * chosen.
     */
    private val internalSelectedStore = MutableLiveData<StoreModel?>(StoreModel())
    val selectedStore: MutableLiveData<StoreModel?> = internalSelectedStore

    /** The stores shown (storeList) for writing, and the order method they are filtered by. */
    val filteredStores: MutableLiveData<List<StoreModel>> get() = internalStores
    val orderMethod = MutableLiveData(coffee.fore2.fore.data.repository.CartRepository.getOrderMethod())

    /** The search field's keyword: each change searches the stores by it ([searchResults]). */
    var keyword: String = ""
        set(value) {
            field = value
            search(value)
        }

    private val internalIsMapMoving = MutableLiveData(false)
    val isMapMoving: LiveData<Boolean> = internalIsMapMoving

    /**
     * Nullable so that a cleared result can be told apart from an empty search.
     */
    private val internalSearchResults = MutableLiveData<List<StoreModel>?>(emptyList())
    val searchResults: LiveData<List<StoreModel>?> = internalSearchResults

    val onSelectLocation = MutableLiveData<Any?>()

    val stateHolder = StateHolder(4)

    /** True while a store search by keyword runs. */
    val loading = MutableLiveData(false)
    val loadingState: MutableLiveData<Boolean> get() = loading

    /// The names the store search's result callback (StateUpdateLambda kind 12) uses
    var searchKeyword: String
        get() = keyword
        set(value) {
            keyword = value
        }
    val orderMethodState get() = orderMethod

    // The names the store map screen (StoreMapFragment) uses.
    val currentStore: MutableLiveData<StoreModel?> get() = selectedStore
    fun setOrderMethod(method: coffee.fore2.fore.data.model.OrderMethod) {
        orderMethod.value = method
    }
    /** Whether the map may show the user's location. */
    fun hasLocationPermission(): Boolean = coffee.fore2.fore.data.repository.PermissionHelper.hasLocationPermission()

    /** Whether the search field has focus (search mode). */
    val searchFocused = MutableLiveData(false)

    /** True while the search results are hidden (the search field has no focus). */
    val searchHidden: LiveData<Boolean> = androidx.lifecycle.MediatorLiveData<Boolean>().apply {
        value = true
        addSource(searchFocused) { value = it != true }
    }

    /** The stores of the last fetch around the user's location. */
    val nearbyStores = MutableLiveData<List<StoreModel>>(emptyList())

    /** Where the map should move its camera to. */
    val mapLocation = MutableLiveData<android.location.Location?>()

    private var fetchLocation: android.location.Location? = null

    /** The user's last known location, else [fallback]. */
    fun currentLocation(fallback: android.location.Location?): android.location.Location? =
        coffee.fore2.fore.data.repository.MapRepository.lastLocation ?: fallback

    /** Loads the stores around [location] (all of them without one) for the chosen order method. */
    fun fetchStores(location: android.location.Location?) {
        fetchLocation = location
        loading.value = true
        val isDelivery = orderMethod.value == coffee.fore2.fore.data.model.OrderMethod.DELIVERY
        coffee.fore2.fore.data.repository.StoreRepository.fetchStores(null, location, isDelivery, null, null, null) { result ->
            @Suppress("UNCHECKED_CAST")
            val stores = (result as? List<StoreModel>) ?: emptyList()
            allStores.value = stores
            nearbyStores.value = stores
            refreshStores()
            loading.value = false
            location?.let { mapLocation.value = it }
            Unit
        }
    }

    /** Searches the stores by [query] around the map's location; an empty query clears the results. */
    private fun search(query: String) {
        if (query.isEmpty()) {
            internalSearchResults.value = emptyList()
            loading.value = false
            return
        }
        loading.value = true
        coffee.fore2.fore.data.repository.StoreRepository.fetchStores(query, fetchLocation) { result ->
            // An answer to an older keyword is dropped.
            if (query == keyword) {
                @Suppress("UNCHECKED_CAST")
                internalSearchResults.value = (result as? List<StoreModel>) ?: emptyList()
                loading.value = false
            }
            Unit
        }
    }

    /** Shows the loaded stores that serve the chosen order method. */
    fun refreshStores() {
        val isPickup = orderMethod.value == coffee.fore2.fore.data.model.OrderMethod.PICKUP
        internalStores.value = (allStores.value ?: emptyList()).filter {
            it.storeType == coffee.fore2.fore.data.model.StoreType.ALL || it.storeType ==
                (if (isPickup) coffee.fore2.fore.data.model.StoreType.PICKUP_ONLY else coffee.fore2.fore.data.model.StoreType.DELIVERY_ONLY)
        }
    }

    /** Shows [store] as the selected one and makes it the app's store (a change, see StateHolder). */
    fun selectStore(store: StoreModel) {
        selectedStore.value = store
        if (store.id != coffee.fore2.fore.data.repository.StoreRepository.selectedStoreId) stateHolder.selectStore(store, true)
    }
}
