package coffee.fore2.fore.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import coffee.fore2.fore.data.model.CrowdLevel
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.model.StoreType
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.StoreRepository
import io.reactivex.rxjava3.subjects.PublishSubject
import state.StateHolder

class StoreListViewModel : ViewModel() {

    enum class ViewMode { LIST, SEARCH }

    private val internalViewMode = MutableLiveData(ViewMode.LIST)

    // Loading & Data
    val isLoading = MutableLiveData(false)

    private val internalFilteredStores = MutableLiveData<List<StoreModel>>(emptyList())
    val storeList = MutableLiveData<List<StoreModel>>(emptyList())
    val filteredStoreList: LiveData<List<StoreModel>> = internalFilteredStores

    // Search & Filter
    private var searchKeyword = ""

    val isSearching = MutableLiveData(false)

    /** Whether more stores may come (see the store page handler). */
    val hasMoreLive = MutableLiveData<Boolean>()

    private val searchResults = MutableLiveData<List<StoreModel>>(emptyList())

    val isDeliverySelected = MutableLiveData(true)

    // Selection
    private val internalSelectedStoreId = MutableLiveData<Int?>()
    val selectedStoreId: MutableLiveData<Int?> = internalSelectedStoreId

    // Validation
    private val internalIsOpen = MutableLiveData(false)
    val showOpenModal: LiveData<Boolean> = internalIsOpen

    val stateHolder = StateHolder(4)

    private val searchSubject = PublishSubject.create<String>()

    /**
     * When there is no match, or no store is selected, this returns an empty StoreModel rather
     * than null.
     */
    fun currentStore(): StoreModel =
        storeList.value?.firstOrNull { it.id == selectedStoreId.value } ?: StoreModel()

    fun selectStoreById(storeId: Int,  refreshCart: Boolean,  clearSchedule: Boolean) {
        // first throws if no store in the filtered list has this id; it yields null only when the
        // filtered list itself is null.
        val store = filteredStoreList.value?.first { it.id == storeId }
        if(clearSchedule){
            CartRepository.cartData.scheduleDate = ""
            CartRepository.cartData.scheduleTime = ""
        }
        if(refreshCart){
            CartRepository.clearCart();
        }
        store?.let { stateHolder.selectStore(it, false) }
        // The selected id is read back from the repository after the state holder selects, so it
        // reflects that selection rather than storeId.
        internalSelectedStoreId.value = StoreRepository.selectedStoreId

    }

    fun filterDelivery(shouldAutoSelect: Boolean) {
        storeList.value?.let { stores ->
            internalFilteredStores.value = stores.filter {
                (it.type == StoreType.DELIVERY_ONLY || it.type == StoreType.ALL)
            }
            if (shouldAutoSelect) {
                autoSelect(false)
            }
        }
    }

    fun filterPickup(shouldAutoSelect: Boolean) {
        storeList.value?.let { stores ->
            internalFilteredStores.value = stores.filter {
                (it.type == StoreType.PICKUP_ONLY || it.type == StoreType.ALL)
            }
            if (shouldAutoSelect) {
                autoSelect(true)
            }
        }
    }

    fun autoSelect(isPickup: Boolean) {
        // Reselects only when a store is already chosen (id not null or 0) and that store is
        // closed for the current mode. Example: a selected store with isOpenPickup false triggers
        // a pickup reselect.
        val shouldReselect = !internalSelectedStoreId.value.let { it == null || it == 0 } &&
            (if (isPickup) !currentStore().isOpenPickup else !currentStore().isOpenDelivery)
        val autoSelectedStore = if (shouldReselect) {
            // Prefers the first open store that is not busy, then the first store at all, then an
            // empty StoreModel.
            filteredStoreList.value?.firstOrNull { it.isOpen && it.crowdLevel != CrowdLevel.BUSY } ?: filteredStoreList.value?.firstOrNull() ?: StoreModel()
        } else null

        autoSelectedStore?.let {
            stateHolder.selectStore(it, true)
        }

    }

    /// The names the store search's result callback (VideoStoreCartAction kind 1) uses
    var keyword: String
        get() = searchKeyword
        set(value) {
            searchKeyword = value
        }

    /** Shows the stores of the list that deliver (see filterDelivery). */
    fun loadDeliveryStores(shouldAutoSelect: Boolean) = filterDelivery(shouldAutoSelect)

    /** Shows the stores of the list that take pickup orders (see filterPickup). */
    fun loadPickupStores(shouldAutoSelect: Boolean) = filterPickup(shouldAutoSelect)

    /// The names the store list screen (StoreListNewFragment) uses

    /** The one-off events of the list: [publish] carries request errors, [event] messages to show. */
    class Events {
        val publish: PublishSubject<coffee.fore2.fore.network.EndpointError> = PublishSubject.create()
        val event: PublishSubject<String> = PublishSubject.create()
    }

    val events = Events()

    /** The last store request error. */
    val errorData = MutableLiveData<coffee.fore2.fore.network.EndpointError>()

    /** How many stores are known, which decides where back navigation goes on the list screen. */
    val storeCount = MutableLiveData<Int>()

    /** Set when the order method was switched on the list screen. */
    val methodChanged = MutableLiveData<Boolean>()

    /** Emits the index in [storeList] of the selected store after each load or filter. */
    val dataUpdates: PublishSubject<Int> = PublishSubject.create()

    /** All stores of the last load; [storeList] holds those matching the keyword. */
    private var loadedStores: List<StoreModel> = emptyList()
    private var loadedForDelivery = true

    /**
     * Loads the stores around [location] (delivery or pickup ones by [isDelivery]), optionally only
     * those selling [productId], and shows those matching the current keyword.
     */
    fun getStores(search: String?, location: android.location.Location?, isDelivery: Boolean, productId: Int? = null) {
        isLoading.value = true
        loadedForDelivery = isDelivery
        StoreRepository.fetchStores(search, location, isDelivery, productId, null, null) { result ->
            @Suppress("UNCHECKED_CAST")
            loadedStores = (result as? List<StoreModel>) ?: emptyList()
            storeCount.value = StoreRepository.storeCount
            showFiltered()
            isLoading.value = false
            Unit
        }
    }

    /** Shows the loaded stores whose name or address contains [query] (all for an empty query). */
    fun filter(query: String) {
        searchKeyword = query
        showFiltered()
    }

    private fun showFiltered() {
        val query = searchKeyword.trim()
        val stores = if (query.isEmpty()) loadedStores else loadedStores.filter {
            it.name.contains(query, true) || it.address.contains(query, true)
        }
        storeList.value = stores
        if (loadedForDelivery) filterDelivery(false) else filterPickup(false)
        val index = stores.indexOfFirst { it.id == StoreRepository.selectedStoreId }
        if (index >= 0) dataUpdates.onNext(index)
    }

    /**
     * Selects the store [storeId] of the list (see selectStoreById, the cart kept), from a row tap
     * or (navigateAfter, kept in [navigateAfterSelect]) the row's action button, after which the
     * list screen opens the store's menu.
     */
    fun selectStore(storeId: Int, navigateAfter: Boolean, clearSchedule: Boolean) {
        if (filteredStoreList.value?.any { it.id == storeId } != true) return
        navigateAfterSelect = navigateAfter
        selectStoreById(storeId, false, clearSchedule)
    }

    /** Whether the store being selected opens its menu once selected (the row's action button). */
    var navigateAfterSelect = false
}
