/*
 * Adds horizontal gaps around RecyclerView items: the first item gets a 16dp left margin, every
 * later item gets an 8dp left gap, and the last item gets a 16dp right margin.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.roundToInt

class HorizontalSpacingItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
        with(outRect) {
            val itemCount = parent.adapter?.itemCount ?: 0
            val defaultSpace = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                SPACE_VALUE,
                context.resources.displayMetrics
            ).roundToInt()
            val size = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                MARGIN_SIZE,
                context.resources.displayMetrics
            ).roundToInt()
            when (position) {
                0 -> left = size
                else -> left = defaultSpace
            }
            // With three items the left offsets are 16, 8 and 8 dp and the right offsets are 0, 0
            // and 16 dp. With no adapter the count is 0, so no position equals -1 and no right
            // margin is set.
            right = if (position == itemCount.minus(1)) size else 0
        }
    }

    companion object {
        internal const val SPACE_VALUE = 8f
        internal const val MARGIN_SIZE = 16f
    }
}
