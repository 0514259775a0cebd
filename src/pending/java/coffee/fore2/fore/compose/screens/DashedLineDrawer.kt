package coffee.fore2.fore.compose.screens

import drawing.DrawingScope
import geometry.SizeValues
import resources.DimensResources

class DashedLineDrawer(
    val color: Long,
    val stroke: androidx.compose.ui.graphics.k_2,
    val mode: Int,
) : Function1<DrawingScope, Unit> {

    /**
     * Both modes draw the same vertical line from the top left to the bottom of the drawing area,
     * 5 pixels wide, with the given stroke.
     */
    override fun invoke(p1: DrawingScope) {
        when (mode) {
            0 -> {
                val start = DimensResources.offset(0.0f, 0.0f)
                // The end point keeps x at 0 and takes y from the drawing height, so a height of
                // 40 gives a line from (0, 0) to (0, 40).
                val end = DimensResources.offset(0.0f, SizeValues.height(p1.drawingSize()))
                p1.drawLine(color, start, end, 5.0f, stroke)
            }
            else -> {
                val start = DimensResources.offset(0.0f, 0.0f)
                val end = DimensResources.offset(0.0f, SizeValues.height(p1.drawingSize()))
                p1.drawLine(color, start, end, 5.0f, stroke)
            }
        }
    }
}
