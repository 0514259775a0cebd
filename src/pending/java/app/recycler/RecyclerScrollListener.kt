/*
 * Reacts to RecyclerView scroll events according to id, casting dvSubClass to the type that id
 * expects. Id 1 recomputes FastScroller state, ids 2 to 4 ask a fragment's view model for the next
 * page, and id 0 acts only when scrolling stops. A dvSubClass of the wrong type for its id throws
 * ClassCastException on the first event.
 */
package app.recycler

import androidx.recyclerview.widget.FastScroller
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.screens.FaqOrderListFragment
import coffee.fore2.fore.screens.InboxFragment
import coffee.fore2.fore.screens.OrderHistoryFragment
import coffee.fore2.fore.utils.isLastItemVisible
import com.clevertap.android.sdk.customviews.MediaPlayerRecyclerView
import kotlin.math.min

class RecyclerScrollListener(
    @JvmField val dvSubClass: Any,
    @JvmField val id: Int
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (id) {
            1 -> { // FastScroller: recompute which scrollbars are needed and their thumb positions and sizes
                val hOffset = recyclerView.computeHorizontalScrollOffset()
                val vOffset = recyclerView.computeVerticalScrollOffset()
                val b = dvSubClass as FastScroller
                val vRange = b.s.computeVerticalScrollRange()
                b.t = vRange - b.r > 0 && b.r >= b.a
                val hRange = b.s.computeHorizontalScrollRange()
                b.u = hRange - b.q > 0 && b.q >= b.a
                if (b.t || b.u) {
                    if (b.t) {
                        // Both values scale b.r by ratios of the vertical range. With b.r 1000,
                        // offset 500 and range 4000, b.l becomes 1000 * (500 + 500) / 4000 = 250,
                        // and b.k becomes min(1000, 1000000 / 4000) = 250.
                        val verticalHandleHeight = (b.r.toFloat() * (b.r.toFloat() / 2f + vOffset) / vRange.toFloat()).toInt()
                        b.l = verticalHandleHeight
                        b.k = min(b.r, b.r * b.r / vRange)
                    }
                    if (b.u) {
                        val horizontalWidth = b.q.toFloat()
                        b.o = (horizontalWidth * (horizontalWidth / 2f + hOffset) / hRange.toFloat()).toInt()
                        b.n = min(b.q, b.q * b.q / hRange)
                    }
                    // b.i(1) is called only while b.v is 0 or 1. When neither flag is set, b.i(0)
                    // is called unless b.v is already 0.
                    if (b.v == 0 || b.v == 1) b.i(1)
                } else if (b.v != 0) b.i(0)
            }
            2 -> { super.onScrolled(recyclerView, dx, dy)
                // This runs on every scroll callback while the last item is visible, so
                // loadNextPage can be called several times in a row.
                if (recyclerView.isLastItemVisible()) (dvSubClass as FaqOrderListFragment).viewModel.loadNextPage()
            }
            3 -> { super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.isLastItemVisible()) (dvSubClass as InboxFragment).viewModel.loadNextPage()
            }
            4 -> { super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.isLastItemVisible()) (dvSubClass as OrderHistoryFragment).viewModel.loadNextPage()
            }
            else -> super.onScrolled(recyclerView, dx, dy)
        }
    }

    override fun onScrollStateChanged(
        view: RecyclerView?,
        scrollState: Int
    ) {
        when (id) {
            0 -> {
                // Other ids ignore scroll state changes, and id 0 calls q only on reaching
                // SCROLL_STATE_IDLE.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    (dvSubClass as MediaPlayerRecyclerView).q()
                }
            }
        }
    }
}
