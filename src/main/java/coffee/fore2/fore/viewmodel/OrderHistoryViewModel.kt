package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.OrderType
import coffee.fore2.fore.data.repository.OrderRepository
import app.format.DialogFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

class OrderHistoryViewModel : ViewModel() {
    val mediator = MediatorLiveData<Any>()
    /**
     * -1 means the total is not yet known. While it is negative, the range check in loadNextPage
     * never matches, so paging is allowed.
     */
    var totalCount = -1
    private val loading = MutableLiveData(false) // Checking order is loading or not

    val loadingStateView: LiveData<Boolean>
    get() = loading

    /** The loading flag itself, for the screen that resets it before the first page. */
    val loadingState: MutableLiveData<Boolean>
    get() = loading

    val orders = MutableLiveData<List<Any>>(emptyList())
    /** The error of the last page load that failed (see ViewCallbacks kind 6); null until one fails. */
    val loadError = MutableLiveData<coffee.fore2.fore.network.EndpointError?>()
    val ordersView: LiveData<List<Any>>
    get() = orders

    val orderType = MutableLiveData(OrderType.NONE)
    val orderMethod = MutableLiveData(OrderMethod.NONE)
    private val offset = MutableLiveData(0)
    init {
        // A change to the filters triggers a fetch through these sources.
        mediator.addSource(orderMethod) { loadNextPage() }
        mediator.addSource(orderType) { loadNextPage() }
    }

    val offsetView: LiveData<Int>
    get() = offset

    val events = DialogFactory()

    /** The order picked in the history for the next screen (topping up e-money to pay it). */
    val selectedOrder = MutableLiveData<OrderModel>()

    /** The day-range filter (the days sent with each page), under the name the filter screen uses. */
    val dayRange: MutableLiveData<Int>
    get() = offset

    /** The loaded orders, under the name the filter screen uses when it clears them. */
    val orderHistory: MutableLiveData<List<Any>>
    get() = orders

    /** Set once the last page was loaded; the filter screen clears it when the filters change. */
    val isLastPage = MutableLiveData(false)

    /** The paging position: -1 (unknown total) lets the next load start again from the beginning. */
    var currentPage: Int
    get() = totalCount
    set(value) { totalCount = value }

    /** Loads the next page of the history with the current filters. */
    fun loadOrderHistory() = loadNextPage()

    fun loadNextPage() {
        // This skips the fetch while a request is in flight, or once a known total is no larger
        // than the number of orders already loaded.
        if(loading.value == true || (totalCount in 0..(orders.value?.size ?: 0))) return
        loading.value = true
        // The page is derived from the loaded count in steps of 10. For example, 25 loaded orders
        // give page 3. A partial page therefore requests the same page again.
        OrderRepository.fetchOrderHistory(
            page = ((orders.value?.size ?: 0) / 10) + 1,
            perPage = 10,
            orderType = orderType.value ?: OrderType.NONE,
            orderMethod = orderMethod.value ?: OrderMethod.NONE,
            days = offset.value ?: 0,
            callback = ViewCallbacks(this, 6)
        )
    }

    /**
     * Applies a picked filter row (a radio row or its model): an order type tag sets the type (and
     * clears the method), an order method tag picks online orders of that method, and a number tag
     * ("0", "1", "3", "7", "30") sets the day range.
     */
    fun apply(selection: Any?) {
        val row = (selection as? coffee.fore2.fore.uiparts.RadioItem)?.data ?: selection
        val tag = (row as? app.model.RadioItemModel)?.tag ?: return
        val type = OrderType.values().firstOrNull { it.valueString == tag }
        if (type != null) {
            orderType.value = type
            orderMethod.value = OrderMethod.NONE
            return
        }
        val method = OrderMethod.values().firstOrNull { it != OrderMethod.NONE && it.valueString == tag }
        if (method != null) {
            orderType.value = OrderType.ONLINE
            orderMethod.value = method
            return
        }
        tag.toIntOrNull()?.let { offset.value = it }
    }
}
