/*
 * Pages older order or referral history into the list when it is scrolled to its bottom. The
 * constructor's type picks which fragment the owner is cast to and which view model is read. The
 * next page number is worked out from how many items are already loaded, so pages are expected to
 * arrive in full.
 */
package coffee.fore2.fore.screens.purchasable

import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.data.repository.PurchasableRepository
import coffee.fore2.fore.screens.BaseFragment
import coffee.fore2.fore.screens.OnCompleteListener
import coffee.fore2.fore.screens.referral.ReferralHistoryFragment

class PurchasableHistoryScrollListener(
    private val owner: BaseFragment,
    private val type: Int
) : RecyclerView.OnScrollListener() {

    /**
     * The check needs the list to be able to scroll up, so a list short enough to fit on screen
     * never asks for another page.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        var totalItems = 0

        // Load the next page once the list is scrolled to its bottom
        if ((recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1))) {
            when (type) {
                // Type 0 requires owner to be a PurchasableOrderHistoryFragment, and any other
                // type requires a ReferralHistoryFragment; otherwise the cast throws
                // ClassCastException.
                0 -> {
                    val fragment = owner as PurchasableOrderHistoryFragment

                    val viewModel = fragment.viewModel
                    if (viewModel.isLoading || viewModel.isLastPage) return
                    totalItems = viewModel.liveData.value?.size ?: 0
                    val pageSize = viewModel.pageSize

                    // Integer division gives whole pages loaded: 20 items with pageSize 10 gives
                    // 2, so page 3 is fetched; 25 items also gives 2. A pageSize of 0 would throw
                    // here.
                    val quot = totalItems / pageSize

                    val nextPage = quot + 1

                    // Set before the request so further scroll events hit the early return above
                    // while it runs.
                    viewModel.isLoading = true
                    PurchasableRepository.fetchOrderHistory(
                        nextPage,
                        pageSize,
                        OnCompleteListener(viewModel)
                    )
                }

                else -> {
                    val fragment = owner as ReferralHistoryFragment

                    val viewModel = fragment.viewModel
                    if (viewModel.loading || viewModel.hasMore) return
                    totalItems = viewModel.historyItems.value?.size ?: 0
                    val pageSize = viewModel.pageSize
                    val page = totalItems / pageSize + 1
                    viewModel.loadHistory(page)
                }
            }
        }
    }
}
