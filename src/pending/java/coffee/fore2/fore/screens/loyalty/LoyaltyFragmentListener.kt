/*
 * Forwards scroll and pull-to-refresh events from the loyalty screen's views to LoyaltyFragment. A
 * scroll event is reduced to a scroll range before it reaches handleScroll. A refresh is throttled
 * by the view model's lastFetchTime, and a toast shows the remaining wait when the refresh is
 * blocked.
 */
package coffee.fore2.fore.screens.loyalty

import androidx.core.widget.NestedScrollView
import loyalty.LoyaltyCategory
import coffee.fore2.fore.uiparts.ForeToast
import kotlin.math.abs
import kotlin.math.ceil
import scroll.ScrollRangeListener
import swipe.RefreshCallback
import toast.createWarningToast

@Suppress("UNCHECKED_CAST")
class LoyaltyFragmentListener(
    private val fragment: LoyaltyFragment
) : RefreshCallback, ScrollRangeListener {
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int
    ) {
        // The range is the height difference between the scroll view and its first child; for
        // example, a 1200px view with a 3000px child gives 1800. abs keeps the result non-negative
        // when the child is shorter.
        val scrollRange = abs(v.measuredHeight - v.getChildAt(0).measuredHeight)
        fragment.handleScroll(scrollX, scrollY, scrollRange)
    }

    override fun onRefresh() {
        val viewModel = fragment.viewModel
        val loading = viewModel.isLoading.value
        // A refresh is allowed at most once every 10 seconds.
        if ((loading == null || !loading) && System.currentTimeMillis() - viewModel.lastFetchTime > 10_000L) {
            // The timestamp is set before fetching, so a second pull during the request is
            // blocked.
            fragment.viewModel.lastFetchTime = System.currentTimeMillis()
            val list = fragment.viewModel.rewardProducts.value as List<LoyaltyCategory>?
            val category = list?.firstOrNull() ?: LoyaltyCategory(0, null, 7)
            fragment.scrollToCategory(category)
            // reset runs before refresh, so the fetch starts from cleared state.
            fragment.viewModel.reset()
            fragment.viewModel.refresh()
            return
        }
        val stillLoading = fragment.viewModel.isLoading.value
        // While a load is running, no toast is shown and the spinner is left on.
        if (stillLoading == null || !stillLoading) {
            fragment.context?.let { context ->
                val template = context.getString(2132020801)
                // Whole seconds left, rounded up: after 3.2 s, 6800 ms remain, shown as 7.
                val remaining = ceil((10_000L - (System.currentTimeMillis() - fragment.viewModel.lastFetchTime)).toDouble() / 1000).toInt()
                val message = template.replace("{time}", remaining.toString())
                ForeToast.show(createWarningToast(context), message, null, null, 6)
            }
            // Stops the spinner the pull started, since no fetch will end it.
            fragment.swipeRefreshLayout.isRefreshing = false
        }
    }
}
