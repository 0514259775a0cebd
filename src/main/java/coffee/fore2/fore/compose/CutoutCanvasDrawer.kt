/*
 * Draws a half-transparent black overlay over the whole canvas, leaving a rounded-rectangle hole
 * at the given bounds. invoke builds a full-canvas rectangle path and a rounded hole path,
 * subtracts the hole and fills what remains.
 */
package coffee.fore2.fore.compose

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.drawscope.DrawScope

class CutoutCanvasDrawer(
    @JvmField val bounds: Rect,
    @JvmField val cornerRadius: Float,
) : (DrawScope) -> Unit {
    override fun invoke(
        canvas: DrawScope,
    ) {
        val cutoutPath = Path()
        cutoutPath.addRect(Rect(0f, 0f, canvas.size.width, canvas.size.height))
        val holePath = Path()
        val radius = CornerRadius(cornerRadius, cornerRadius)
        // The same radius is used on x and y and for all four corners below, so a value of 8 gives
        // circular 8px corners.
        val corner = CornerRadius(radius.x, radius.y)
        holePath.addRoundRect(RoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, corner, corner, corner, corner))
        // Whole canvas minus the rounded bounds, drawn as a half-transparent overlay
        val resultPath = Path()
        // op returns false when the difference cannot be computed, and the drawer then throws
        // instead of drawing.
        if (!resultPath.op(cutoutPath, holePath, PathOperation.Difference)) {
            throw IllegalArgumentException("Path.combine() failed.  This may be due an invalid path; in particular, check for NaN values.")
        }
        val fillColor = Color.Black.copy(alpha = 0.5f)
        canvas.drawPath(resultPath, fillColor)
    }
}
