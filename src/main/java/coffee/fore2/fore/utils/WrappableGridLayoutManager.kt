/*
 * Sizes a grid to its content. The span count follows the item count, capped at maxSpanCount. When
 * the span count is already right, onMeasure measures each item and adds up one row and one column
 * to get the grid's size. A pass that changes spanCount only sets it and does not call
 * setMeasuredDimension.
 */
package coffee.fore2.fore.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WrappableGridLayoutManager(private val maxSpanCount: Int) : GridLayoutManager(null, maxSpanCount) {

    constructor(context: Context, maxSpanCount: Int) : this(maxSpanCount)

    private var totalWidth = 0

    private var totalHeight = 0

    private val childSize = IntArray(2)

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {

        // Spans are capped at maxSpanCount and never fall below 1. With maxSpanCount 3, five items
        // give 3 spans, two items give 2 and zero items give 1.
        val itemCount = this.itemCount.let { if (maxSpanCount <= it) maxSpanCount else it.coerceAtLeast(1) }

        if (spanCount != itemCount) {

            spanCount = itemCount


        } else {

            val widthMode = View.MeasureSpec.getMode(widthSpec)

            val heightMode = View.MeasureSpec.getMode(heightSpec)

            val widthSize = View.MeasureSpec.getSize(widthSpec)

            val heightSize = View.MeasureSpec.getSize(heightSpec)

            totalWidth = 0

            totalHeight = 0

            // Measures every item to sum up the size of the grid's content
            for (i in 0 until this.itemCount) {

                val widthSpec2 = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED)

                val heightSpec2 = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED)

                try {

                    recycler.getViewForPosition(i)?.apply {

                        val layoutParams = layoutParams as RecyclerView.LayoutParams

                        val childWidthSpec = ViewGroup.getChildMeasureSpec (

                            widthSpec2,
                            this@WrappableGridLayoutManager.paddingLeft + this@WrappableGridLayoutManager.paddingRight,
                            layoutParams.width
                        )

                        val childHeightSpec = ViewGroup.getChildMeasureSpec (

                            heightSpec2,
                            this@WrappableGridLayoutManager.paddingTop + this@WrappableGridLayoutManager.paddingBottom,
                            layoutParams.height
                        )

                        measure(childWidthSpec, childHeightSpec)

                        childSize[0] = measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin

                        childSize[1] = measuredHeight + layoutParams.bottomMargin + layoutParams.topMargin

                        // The measured view goes straight back to the recycler so that this
                        // measuring pass does not hold on to it.
                        recycler.recycleView(this@apply)

                    }

                } catch (ex: Exception) {

                    // do nothing

                }

                // childSize holds the latest item's width and height, including margins. In a
                // vertical grid, the first item of each row adds to the height and the first-row
                // items add to the width; a horizontal grid swaps the two. For example, vertical,
                // 3 spans and 7 items of 100x50 give width 300 and height 150, since rows start at
                // items 0, 3 and 6.
                if (orientation == RecyclerView.HORIZONTAL) {

                    if (i % spanCount == 0) totalWidth += childSize[0]

                    if (i < spanCount) totalHeight += childSize[1]

                } else {

                    if (i % spanCount == 0) totalHeight += childSize[1]

                    if (i < spanCount) totalWidth += childSize[0]

                }

            }

            // An EXACTLY spec replaces the summed size on that axis; AT_MOST and UNSPECIFIED keep
            // the content size.
            if (widthMode == View.MeasureSpec.EXACTLY) totalWidth = widthSize

            if (heightMode == View.MeasureSpec.EXACTLY) totalHeight = heightSize

            setMeasuredDimension(totalWidth, totalHeight)

        }

    }

}
