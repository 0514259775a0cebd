package app.purchase

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel

/**
 * Paged purchasable order history. Each page posted to [historyResult] is appended to
 * [historyList] (a page posted while [historyList] is empty starts it), and [historyResult]
 * observers get the whole list so far.
 */
class PaginatedState : ViewModel() {
    /** The orders loaded so far, in page order. */
    val historyList = MutableLiveData<List<PurchasableOrderModel>>(emptyList())

    /** False while a page request runs and once a page came back empty. */
    var hasMore = true

    /** Orders asked for per page. */
    val historySource: Int = 10

    val historyResult = object : MutableLiveData<List<PurchasableOrderModel>>() {
        override fun setValue(value: List<PurchasableOrderModel>?) {
            val merged = (historyList.value ?: emptyList()) + (value ?: emptyList())
            historyList.setValue(merged)
            super.setValue(merged)
        }
    }

    /** Orders per page, for the paging scroll listener. */
    val pageSize: Int get() = historySource

    /** The orders loaded so far, for the paging scroll listener. */
    val liveData: MutableLiveData<List<PurchasableOrderModel>> get() = historyList

    /** True while a page request runs. */
    var isLoading = false

    /** True once a page came back shorter than [pageSize]. */
    var isLastPage = false

    /** The orders loaded so far, as the history page callback merges them. */
    val historyData: MutableLiveData<List<PurchasableOrderModel>> get() = historyList
}
