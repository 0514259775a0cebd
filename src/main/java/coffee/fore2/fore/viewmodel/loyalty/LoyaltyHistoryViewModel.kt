/*
 * Loads the user's loyalty history from LoyaltyRepository and publishes a copy of it filtered by
 * the selected history type. fetchHistoryList fills historyList and raises the loading flag while
 * the request runs. filteredHistory is a MediatorLiveData that reruns filterHistory whenever
 * historyList or selectedType changes, so a new list or a new selection alone is enough to refresh
 * it. clear resets the list, the loading flag, the selection and the filtered output.
 */
package coffee.fore2.fore.viewmodel.loyalty

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel
import coffee.fore2.fore.data.repository.LoyaltyRepository
import loyalty.LoyaltyHistoryItem

class LoyaltyHistoryViewModel(application: Application) : AndroidViewModel(application) {

    val historyList = MutableLiveData<List<LoyaltyHistoryItem>>()
    private val loadingState = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingState

    private var loading2 = false

    private var lastUpdated: Long = 0

    /**
     * Items are stored only when the request succeeds, so a failed fetch keeps the previous list,
     * but loading drops either way; storing the list triggers a refilter.
     */
    fun fetchHistoryList() {
        loadingState.value = true
        loading2 = true
        LoyaltyRepository.fetchLoyaltyHistory { success, items ->
            if (success) {
                historyList.value = items
            }
            loadingState.value = false
            loading2 = false
        }
    }

    fun clear() {
        historyList.value = emptyList()
        loadingState.value = false
        selectedType.value = currentType
        filteredHistory.value = emptyList()
    }

    val selectedType = MutableLiveData<LoyaltyInfoModel.HistoryListType>()
    val selectedTypeView: LiveData<LoyaltyInfoModel.HistoryListType> = selectedType

    /**
     * A mediator emits nothing until one of its sources has a value; after that, a change to
     * either source recomputes the filtered list.
     */
    val filteredHistory = MediatorLiveData<List<LoyaltyHistoryItem>>().apply {
        addSource(historyList) {
            filterHistory()
        }
        addSource(selectedType) {
            filterHistory()
        }
    }

    var historyItems: List<LoyaltyInfoModel.HistoryListType> = emptyList()
    private var currentType: LoyaltyInfoModel.HistoryListType = LoyaltyInfoModel.HistoryListType(0, "")

    /**
     * A missing selection counts as id 0 and a missing list as empty; for example, items of types
     * 2, 2 and 3 with id 2 selected leave two items, while id 1 keeps all three.
     */
    private fun filterHistory() : List<LoyaltyHistoryItem> {
            val id = selectedType.value?.id ?: 0
            val allItems = historyList.value ?: emptyList()
            // Type id 1 shows every item
            if (id == 1) {
                filteredHistory.value = allItems
            } else {
                filteredHistory.value = allItems.filter {
                    it.type == id
                }
            }
        return filteredHistory.value!!
    }

}
