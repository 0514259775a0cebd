/*
 * Hands Compose a drawing callback that can be passed wherever a (DrawScope) -> Unit is expected.
 * Each call strokes one line with the stored color, stroke width and path effect, so a single
 * instance can be reused for every redraw.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package coffee.fore2.fore.uiparts

import androidx.compose.ui.graphics.PathEffect
import resources.DimensResources
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import coffee.fore2.fore.utils.colorOf

// Draws a line along the top edge of the canvas, spanning its full width.
class HorizontalLineDrawer(
    val color: Long,
    val strokeWidth: Float,
    val stroke: PathEffect,
) : (DrawScope) -> Unit {
    override fun invoke(surface: DrawScope) {

        // The end point reads surface.size on every call, so the line tracks the current canvas
        // width. For example, a 300-pixel-wide surface gets a line from x 0 to x 300, both at y 0.
        surface.drawLine(
            colorOf(color),
            Offset(DimensResources.offset(0f, 0f)),
            Offset(DimensResources.offset(surface.size.width, 0f)),
            strokeWidth,
            pathEffect = stroke,
        )
    }
}
