/*
 * Handles the result of one page request for purchasable order history and merges it into a shared
 * paginated state. Each call first clears the loading flag, then on success marks the last page
 * when the page is short and folds the new orders into the accumulated history. A failed request
 * leaves the history and last-page flag unchanged.
 */
package coffee.fore2.fore.viewmodel.purchasable

import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel
import coffee.fore2.fore.network.EndpointError
import sorting.PurchasableOrderComparator
import app.purchase.PaginatedState

class FetchHistoryCallback(private val viewModel: PaginatedState) : (
    Boolean,
    List<PurchasableOrderModel>,
    EndpointError?
) -> Unit {
    override fun invoke(
        isSuccess: Boolean,
        list: List<PurchasableOrderModel>,
        endpointError: EndpointError?
    ) {
        viewModel.isLoading = false
        // A short page ends paging: with pageSize 10, a 7-item page sets isLastPage true, and an
        // empty page does too, while adding nothing.
        if (isSuccess) {
            list.size.let {
                viewModel.isLastPage = if (it < viewModel.pageSize) {
                    true
                } else {
                    false
                }
            }
            // Append the new page, drop duplicate orders and sort the result
            viewModel.historyData.value = viewModel.historyData.value
                .let { it ?: mutableListOf() }
                .let { it.plus(list) }
                .let { merged -> merged.distinctBy { it.orderId } }
                .let {
                    // distinctBy keeps the first occurrence, so an order already held wins over a
                    // duplicate from the new page.
                    it.sortedWith(PurchasableOrderComparator())
                }
        }
    }
}
