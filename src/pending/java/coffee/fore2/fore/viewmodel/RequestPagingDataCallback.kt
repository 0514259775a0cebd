/*
 * Merges a page of orders into FaqOrderListViewModel's orders and advances its page on success,
 * and clears isLoading whatever the result.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.OrderModel

class RequestPagingDataCallback(val viewModel: FaqOrderListViewModel) : (Boolean, List<OrderModel>, Int) -> Unit {
    override fun invoke(successful: Boolean, orders: List<OrderModel>, nextPage: Int) {
        if (successful) {
            // Works on a copy, starting empty when there is no list yet, so setValue receives a
            // new list.
            val updatedOrders = viewModel.orders.value?.toMutableList().orEmpty().toMutableList()
            // Replace orders already listed, append the new ones
            for (newOrder in orders) {
                val originalOrder = updatedOrders.indexOfFirst {
                    it.id == newOrder.id
                }
                if (originalOrder < 0) {
                    updatedOrders.add(newOrder)
                } else {
                    // Example: an order with id 7 found at index 2 is replaced at index 2 and
                    // keeps its position, while an unknown id goes to the end.
                    updatedOrders.removeAt(originalOrder)
                    updatedOrders.add(originalOrder, newOrder)
                }
            }
            viewModel.orders.setValue(updatedOrders)
            viewModel.page = nextPage
        }
        viewModel.isLoading.setValue(false)
    }

}
