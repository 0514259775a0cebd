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

    var keyword: String = ""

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
}
