/*
 * Adds spacing between the cells of a two-column RecyclerView grid while keeping the outer edges
 * flush. getItemOffsets reads each cell's span index and adapter position and derives its row from
 * the fixed span count of 2. It then zeroes the left inset in the first column, the right inset in
 * the last column, the top inset on row 0 and the bottom inset on the row it computes as last.
 */
package coffee.fore2.fore.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    val spacingLeft : Int,
    val spacingRight : Int,
    val spacingTop : Int,
    val spacingBottom : Int
)
    : RecyclerView.ItemDecoration() {

    /** The same [spacing] on every inner side of each cell. */
    constructor(spacing: Int) : this(spacing, spacing, spacing, spacing)

    /** [horizontal] on the left and right of each cell, [vertical] above and below. */
    constructor(horizontal: Int, vertical: Int) : this(horizontal, horizontal, vertical, vertical)

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // Last row index: with 5 items, floor(4 / 2) = 2, and position 4 sits in row 2.
        val itemCount = Math.floor((state.itemCount - 1).toDouble() / 2).toInt()


        // The cast throws ClassCastException unless the RecyclerView uses a GridLayoutManager.
        val params = view.layoutParams as GridLayoutManager.LayoutParams
        val spanIndex = params.spanIndex
        // For example, position 3 gives row floor(3 / 2) = 1.
        val itemRow = Math.floor(position.toDouble() / spanCount).toInt()

        outRect.left = if (spanIndex == 0) {
            0
        } else {
            spacingLeft
        }
        outRect.right = if (spanIndex == spanCount - 1) {
            0
        } else {
            spacingRight
        }
        outRect.top = if (itemRow == 0) {
            0
        } else {
            spacingTop
        }
        outRect.bottom = if (itemRow == itemCount) {
            0
        } else {
            spacingBottom
        }
    }

    companion object {
        private val spanCount = 2
    }
}
