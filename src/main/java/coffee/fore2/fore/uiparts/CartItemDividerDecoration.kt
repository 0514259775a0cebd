/*
 * Reserves a strip under each non-last row, as tall as the divider's intrinsic height, in
 * getItemOffsets, and paints the divider into that strip in onDraw; both use isLast, so they agree
 * on which rows get one. The divider can be replaced through setDrawable, which the alias and both
 * static helpers call. While the divider is null nothing is reserved or drawn.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider between the rows of a vertical list, drawn under every row but the last. It starts with
 * the theme's android:listDivider; screens put their own drawable in with [setDrawable].
 */
class CartItemDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private var divider: Drawable? = null
    /**
     * Scratch rectangle reused for each child's decorated bounds, so drawing allocates nothing per
     * child.
     */
    private val bounds = Rect()

    init {
        val attrs = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        divider = attrs.getDrawable(0)
        attrs.recycle()
    }

    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    fun setDividerDrawable(drawable: Drawable) = setDrawable(drawable)

    private fun isLast(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With 5 items, position 4 is last; a row with no adapter position, or any row when there
        // is no adapter, also counts as last.
        return position == RecyclerView.NO_POSITION || position >= count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider
        if (drawable == null || isLast(view, parent)) {
            outRect.setEmpty()
        } else {
            outRect.set(0, 0, 0, drawable.intrinsicHeight)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        canvas.save()
        val left: Int
        val right: Int
        // With clipToPadding the divider spans only the area inside the padding and is clipped to
        // it; otherwise it spans the full width.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY keeps the divider under a row while it animates.
            val bottom = bounds.bottom + Math.round(child.translationY)
            val top = bottom - drawable.intrinsicHeight
            drawable.setBounds(left, top, right, bottom)
            drawable.draw(canvas)
        }
        canvas.restore()
    }

    companion object {
        @JvmStatic
        fun setDrawable(decoration: CartItemDividerDecoration, drawable: Drawable) {
            decoration.setDrawable(drawable)
        }

        @JvmStatic
        fun setDividerDrawable(decoration: CartItemDividerDecoration, drawable: Drawable) {
            decoration.setDrawable(drawable)
        }
    }
}
