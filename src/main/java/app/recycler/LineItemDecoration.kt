/*
 * Decorates RecyclerView children according to id: id 0 reserves space under each child, id 1
 * draws lines joining the centres of consecutive attached children, and other ids keep the default
 * behaviour. getItemOffsets acts only for id 0 and onDraw acts only for id 1.
 */
package app.recycler

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import colors.ColorResources

class LineItemDecoration(@JvmField val id: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (id) {
            // Adds 18 pixels below every child and leaves the other sides of outRect untouched.
            0 -> outRect.bottom = 18
            else -> super.getItemOffsets(outRect, view, parent, state)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        when (id) {
            1 -> { // lines between neighbouring item centres; every fourth item is joined by an elbow line
                super.onDraw(c, parent, state)
                // The Paint is rebuilt on each draw pass, taking its colour and stroke width from
                // the parent's resources.
                val paint = Paint().apply {
                    color = ColorResources.getColor(parent.resources, 2131099740)
                    strokeWidth = parent.resources.getDimensionPixelSize(2131166105).toFloat()
                }
                var index = 0
                val childCount = parent.childCount
                while (index < childCount) {
                    // Index 0 has no predecessor, so drawing starts with the pair of children 0
                    // and 1. Indices count attached children, not adapter positions, so which
                    // pairs get elbows depends on which child is currently first on screen.
                    if (index != 0) {
                        val view = parent.getChildAt(index - 1)
                        val view2 = parent.getChildAt(index)
                        if (index % 4 == 0) {
                            val centerX1 = (view.left + view.right) / 2f
                            val centerY1 = (view.top + view.bottom) / 2f
                            val centerX2 = (view2.left + view2.right) / 2f
                            val centerY2 = (view2.top + view2.bottom) / 2f
                            // The elbow path is three segments: vertical to the midpoint height,
                            // across, then vertical to the second centre. Centres (100,50) and
                            // (300,150) give a mid y of 100 and the segments (100,50)-(100,100),
                            // (100,100)-(300,100) and (300,100)-(300,150).
                            val vertHorizLineY = (centerY1 + centerY2) / 2f
                            c.drawLines(floatArrayOf(
                                centerX1, centerY1,
                                centerX1, vertHorizLineY,
                                centerX1, vertHorizLineY,
                                centerX2, vertHorizLineY,
                                centerX2, vertHorizLineY,
                                centerX2, centerY2
                            ), paint)
                        } else {
                            // The line runs from view's centre to view2's centre.
                            c.drawLines(floatArrayOf(
                                (view.left + view.right) / 2f,
                                (view.top + view.bottom) / 2f,
                                (view2.left + view2.right) / 2f,
                                (view2.top + view2.bottom) / 2f
                            ), paint)
                        }
                    }
                    index++
                }
            }
            else -> super.onDraw(c, parent, state)
        }
    }
}
