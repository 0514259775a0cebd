package listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.screens.OrderHistoryFragment

/**
 * Pages the order history: when the list is scrolled down to within [threshold] rows of its end,
 * the next page is asked for (the view model skips the call while a page loads or when all are
 * loaded).
 */
class OrderHistoryRecyclerViewScrollListener(val fragment: OrderHistoryFragment, val threshold: Int) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (lastVisible >= layoutManager.itemCount - 1 - threshold) {
            fragment.viewModel.loadNextPage()
        }
    }
}
