package coffee.fore2.fore.uiparts

import androidx.compose.ui.graphics.PathEffect
import resources.DimensResources
import drawing.CanvasSurface
import sizes.SizeValues

// Draws a line along the top edge of the canvas, spanning its full width.
class HorizontalLineDrawer(
    val color: Long,
    val strokeWidth: Float,
    val stroke: PathEffect,
) : (CanvasSurface) -> Unit {
    /**
     * Both endpoints have y = 0, so the line lies on the top edge; x runs from 0 to the canvas
     * width.
     */
    override fun invoke(surface: CanvasSurface) {

        surface.drawLine(
            color,
            DimensResources.offset(0f, 0f),
            DimensResources.offset(SizeValues.width(surface.canvasSize()), 0f),
            strokeWidth,
            stroke,
        )
    }
}
