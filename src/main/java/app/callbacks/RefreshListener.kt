package app.callbacks

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import coffee.fore2.fore.screens.loyalty.LoyaltyHistoryFragment
import coffee.fore2.fore.screens.referral.ReferralDetailFragment
import loyalty.LoyaltyHistoryViewModel

/**
 * Pull-to-refresh and scroll listeners of screens, by kind: 25 reloads the loyalty history of a
 * [LoyaltyHistoryFragment]; 27 follows the scroll of a [ReferralDetailFragment] to select the
 * category in view.
 */
class RefreshListener(val fragment: Fragment, val kind: Int) :
    SwipeRefreshLayout.OnRefreshListener, NestedScrollView.OnScrollChangeListener {

    override fun onRefresh() {
        val screen = fragment as LoyaltyHistoryFragment
        // The screen's activity-scoped history view model; its loading state ends the refresh.
        ViewModelProvider(screen.requireActivity())[LoyaltyHistoryViewModel::class.java].fetchHistory()
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val screen = fragment as ReferralDetailFragment
        // The largest scroll position: the content height less the visible height.
        val content = v.getChildAt(0)
        val maxScroll = content?.let { it.measuredHeight - v.measuredHeight }
        screen.updateSelectedCategory(scrollX, scrollY, maxScroll)
    }
}
