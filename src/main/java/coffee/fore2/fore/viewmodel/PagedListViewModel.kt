package coffee.fore2.fore.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import coffee.fore2.fore.data.repository.OrderRepository
import coffee.fore2.fore.viewmodel.ViewCallbacks

class PagedListViewModel : ViewModel() {

    val isLoading = MutableLiveData(false)
    val items = MutableLiveData(emptyList<coffee.fore2.fore.data.model.OrderModel>())
    /**
     * The list screen's state: loading while a page is fetched, then the loaded orders.
     */
    val itemsLiveData: LiveData<PagedListState> = androidx.lifecycle.MediatorLiveData<PagedListState>().apply {
        addSource(isLoading) { loading -> if (loading == true) value = PagedListStateLoadingNextPage }
        addSource(items) { orders -> value = PagedListStateDataLoaded(orders) }
    }

    var totalCount = -1

    fun loadNextPage() {
        if (isLoading.value == true) return
        // totalCount of -1 means the total is unknown, so the end-of-list check is skipped until a
        // count is known.
        if (totalCount >= 0 && items.value?.let { (it as List<*>).size } ?: 0 >= totalCount) return

        isLoading.setValue(true)

        val currentList = items.value
        // Pages are 10 items and 1-based: with 25 items loaded, 25 / 10 + 1 requests page 3.
        val pageIndex = (currentList?.let { (it as List<*>).size } ?: 0) / 10 + 1
        OrderRepository.fetchOrderHistory(
            pageIndex,
            10,
            coffee.fore2.fore.data.model.OrderType.NONE,
            coffee.fore2.fore.data.model.OrderMethod.NONE,
            7,
            listOf(),
            callback = ViewCallbacks(this, 2)
        )
    }



}

/** What the paged order list shows. */
sealed class PagedListState

/** The next page is being fetched. */
object PagedListStateLoadingNextPage : PagedListState()

/** The last fetch failed; the list stays as it was. */
object PagedListStateError : PagedListState()

/** The orders loaded so far. */
class PagedListStateDataLoaded(val items: List<coffee.fore2.fore.data.model.OrderModel>) : PagedListState()

/** The list leads straight to [orderModel]'s screen. */
class PagedListStateNavigate(val orderModel: coffee.fore2.fore.data.model.OrderModel) : PagedListState()
