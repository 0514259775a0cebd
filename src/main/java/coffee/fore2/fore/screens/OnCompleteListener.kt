package coffee.fore2.fore.screens

import app.purchase.PaginatedState
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel

/**
 * The result of a purchasable order history page request, (success, orders, error): ends the
 * request, appends the orders to [viewModel]'s history, and marks the last page when fewer
 * orders than a page came back.
 */
class OnCompleteListener(val viewModel: PaginatedState) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(success: Any?, orders: Any?, error: Any?): Any? {
        viewModel.isLoading = false
        if (success == true) {
            @Suppress("UNCHECKED_CAST")
            val page = orders as List<PurchasableOrderModel>
            viewModel.isLastPage = page.size < viewModel.pageSize
            viewModel.historyResult.value = page
        }
        return Unit
    }
}
