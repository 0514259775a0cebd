package listeners

import android.util.Log
import androidx.viewpager.widget.ViewPager

/**
 * Page-change listener of the home order pagers; [kind] tells them apart (0 the ongoing-order
 * pager, 1 the unreviewed-order pager). It holds nothing of either view, so all it does is log the
 * page each pager settles on.
 */
class PageChangeListener(val kind: Int) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        Log.d(if (kind == 0) "OngoingOrder" else "UnreviewOrder", "Page selected: $position")
    }
}
