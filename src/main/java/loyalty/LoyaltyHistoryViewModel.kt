/*
 * Holds the loyalty history screen's state: the raw history, the chosen category and a filtered
 * list fed by both. fetchHistory marks loading and queues a GET for the history, whose response
 * handler fills the list; applyFilter rebuilds the filtered list from the two. Several properties
 * are second names for the same LiveData objects, so a write under one name reaches observers of
 * all of them.
 */
package loyalty

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Observer
import loyalty.LoyaltyHistoryItem
import api.ApiRequest
import app.network.handlers.ResponseListener
import coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel.HistoryListType
import coffee.fore2.fore.data.repository.ApiResponseHandler2
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.screens.payments.PaymentCallback
import coffee.fore2.fore.network.EndpointManager

class LoyaltyHistoryViewModel(application: Application) : AndroidViewModel(application) {

    val items = MutableLiveData<List<LoyaltyHistoryItem>>()

    val isLoading = MutableLiveData(false)

    val isLoadingLive = isLoading

    /** The same loading flag, under the name the history response handler resets. */
    val loadingState: MutableLiveData<Boolean> get() = isLoading

    val typeFilter = MutableLiveData<HistoryListType>()
    val typeFilterLive = typeFilter

    val filteredItems = MediatorLiveData<List<LoyaltyHistoryItem>>()

    init {
        // Both sources feed the same mediator, so a new history list or a new category each
        // reaches filteredItems through a HistoryObserver.
        filteredItems.addSource(items, Observer(HistoryObserver(this, 0)))
        filteredItems.addSource(typeFilterLive, Observer(HistoryObserver(this, 1)))
    }

    var currentType: HistoryListType = HistoryListType(0, "")

    var loading = false

    /** The history screen's names: its categories, the raw and filtered lists, the chosen category. */
    var categories: List<HistoryListType> = emptyList()
        set(value) {
            // The initializer sets the backing field directly, so categoriesLoaded has no value
            // until categories is first assigned; each later assignment is pushed to its
            // observers.
            field = value
            categoriesLoaded.setValue(value)
        }
    val historyList: MutableLiveData<List<LoyaltyHistoryItem>> get() = items
    val historyItems: MediatorLiveData<List<LoyaltyHistoryItem>> get() = filteredItems
    val selectedType: MutableLiveData<HistoryListType> get() = typeFilter
    /** The categories once set for the screen, and the error of the last failed history request. */
    val categoriesLoaded = MutableLiveData<List<HistoryListType>>()
    val fetchError = MutableLiveData<coffee.fore2.fore.network.EndpointError?>()

    fun fetchHistory() {
        // setValue must run on the main thread, so fetchHistory must be called from it.
        isLoading.setValue(true)
        loading = true

        val handler = PaymentCallback(this, 16)
        val responseHandler = ApiResponseHandler2(handler, 24)

        ApiRequest(RequestMethod.GET, "loyalty/history").also {
            it.setListener(ResponseListener(responseHandler))
            // With no apiClient the request is not queued.
            EndpointManager.apiClient?.add(it)
        }
    }

    var lastUpdated: Long = 0

    fun applyFilter() {
        // No chosen category gives id 0, so only entries with typeId 0 stay; e.g. typeIds [1, 2,
        // 2] filtered by 2 keep two entries, and filtered by 1 keep all three.
        val filterId = typeFilter.value?.id ?: 0
        val currentItems = items.value.orEmpty()

        // Type 1 shows every entry, other types only their own entries
        (if (filterId == 1) currentItems else currentItems.filter { it.typeId == filterId })
            .also { filteredItems.setValue(it) }
        filteredItems.value!!
    }

    var fallbackItems: List<LoyaltyHistoryItem> = emptyList()

}
