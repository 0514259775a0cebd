package coffee.fore2.fore.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps between list items: [horizontalSpacing] after every item but the last in its row (the
 * horizontal lists and flex rows), and [verticalSpacing] below every item.
 */
class SpacingDecoration(
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = position != RecyclerView.NO_POSITION && position == state.itemCount - 1
        outRect.set(0, 0, if (last) 0 else horizontalSpacing, verticalSpacing)
    }
}
