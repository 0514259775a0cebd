package shape

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * A ticket: a rectangle with corners rounded by [cornerRadius] dp and a round notch of radius
 * [notchSize] cut into the top and bottom edges where the stub begins, 80% along the width (the
 * stub is the last 20%, behind the dotted line).
 */
class TicketShape(private val cornerRadius: Int, private val notchSize: CornerSize) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val radius = with(density) { cornerRadius.dp.toPx() }
        val notch = notchSize.toPx(size, density)
        val body = Path().apply {
            addRoundRect(RoundRect(Rect(Offset.Zero, size), CornerRadius(radius, radius)))
        }
        val notchX = if (layoutDirection == LayoutDirection.Ltr) size.width * 0.8f else size.width * 0.2f
        val notches = Path().apply {
            addOval(Rect(Offset(notchX, 0f), notch))
            addOval(Rect(Offset(notchX, size.height), notch))
        }
        return Outline.Generic(Path.combine(PathOperation.Difference, body, notches))
    }
}
