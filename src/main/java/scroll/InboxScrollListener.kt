package scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.screens.InboxFragment

/**
 * Pages the inbox: when the list is scrolled down to within [threshold] rows of its end, the next
 * page is asked for (the view model skips the call while a page loads or when all are loaded).
 */
class InboxScrollListener(val fragment: InboxFragment, val threshold: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (lastVisible >= layoutManager.itemCount - 1 - threshold) {
            fragment.notificationListViewModel.loadNextPage()
        }
    }
}
