package coffee.fore2.fore.uiparts

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration constructor(
    private val startSpacing: Int = 0,
    private val endSpacing: Int = 0,
    private val topSpacing: Int = 0,
    private val bottomSpacing: Int = 0,
    private val firstStartSpacing: Int = 0,
    private val lastEndSpacing: Int = 0,
    private var orientation: Int = RecyclerView.HORIZONTAL
) : RecyclerView.ItemDecoration() {

    /**
     * A vertical list: [bottom] under every row, [aboveUncompletedPosition] above the first row and
     * [belowUncompletedPosition] under the last one, where the list still grows as pages load.
     */
    constructor(bottom: Int, aboveUncompletedPosition: Int, belowUncompletedPosition: Int) : this(
        bottomSpacing = bottom,
        firstStartSpacing = aboveUncompletedPosition,
        lastEndSpacing = belowUncompletedPosition,
        orientation = RecyclerView.VERTICAL
    )

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (orientation == RecyclerView.HORIZONTAL) {
            // The base call zeroes outRect first, then each side is set explicitly below.
            super.getItemOffsets(outRect, view, parent, state)

            outRect.top = topSpacing
            outRect.bottom = bottomSpacing

            // The position can be NO_POSITION (-1) for a view being removed, which falls through
            // to the normal start and end spacing.
            val index = parent.getChildAdapterPosition(view)
            val itemCount = state.itemCount
            val lastPosition = itemCount - 1

            if (index == 0) outRect.left = firstStartSpacing else outRect.left = startSpacing

            // The itemCount guard keeps an empty adapter (lastPosition -1) from matching a -1
            // position. With one item, index 0 is both first and last and gets firstStartSpacing
            // and lastEndSpacing.
            if (itemCount > 0 && index == lastPosition) outRect.right = lastEndSpacing else outRect.right = endSpacing

        } else {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = startSpacing
            outRect.right = endSpacing

            val index = parent.getChildAdapterPosition(view)
            val itemCount = state.itemCount
            val lastPosition = itemCount - 1

            // In vertical mode the "first start" and "last end" values act as top and bottom, e.g.
            // item 0 of 5 takes firstStartSpacing on top and item 4 takes lastEndSpacing on the
            // bottom.
            if (index == 0) outRect.top = firstStartSpacing else outRect.top = topSpacing

            if (itemCount > 0 && index == lastPosition) outRect.bottom = lastEndSpacing else outRect.bottom = bottomSpacing
        }
    }

    /**
     * A horizontal list with [left] before the first item, [right] after the last,
     * [spacingHorizontal] between items, and [top] and [bottom] on every item. [spacingVertical]
     * would be the gap between rows, which a horizontal list does not have.
     */
    constructor(top: Int, bottom: Int, left: Int, right: Int, spacingHorizontal: Int, spacingVertical: Int) : this(
        startSpacing = spacingHorizontal,
        endSpacing = 0,
        topSpacing = top,
        bottomSpacing = bottom,
        firstStartSpacing = left,
        lastEndSpacing = right,
        orientation = RecyclerView.HORIZONTAL
    )

    /**
     * A vertical list: [startSpaceSize] and [endSpaceSize] at the sides of every row,
     * [itemSpaceSize] under each row and [lastSpaceSize] under the last one.
     */
    constructor(startSpaceSize: Int, endSpaceSize: Int, itemSpaceSize: Int, lastSpaceSize: Int) : this(
        startSpacing = startSpaceSize,
        endSpacing = endSpaceSize,
        bottomSpacing = itemSpaceSize,
        lastEndSpacing = lastSpaceSize,
        orientation = RecyclerView.VERTICAL
    )
}
