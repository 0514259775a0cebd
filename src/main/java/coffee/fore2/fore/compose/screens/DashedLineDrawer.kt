/*
 * Draws a dashed vertical line as a DrawScope callback. The line runs from the top-left corner
 * straight down the full height at x = 0, in the given color with the given path effect. Both
 * branches of mode draw this same line.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import coffee.fore2.fore.utils.colorOf

class DashedLineDrawer(
    val color: Long,
    val stroke: androidx.compose.ui.graphics.PathEffect,
    val mode: Int,
) : Function1<DrawScope, Unit> {

    override fun invoke(p1: DrawScope) {
        when (mode) {
            0 -> {
                val start = Offset(0.0f, 0.0f)
                val end = Offset(0.0f, p1.size.height)
                // The stroke width of 5.0f is in pixels, so the line's thickness on screen depends
                // on density.
                p1.drawLine(colorOf(color), start, end, 5.0f, pathEffect = stroke)
            }
            else -> {
                val start = Offset(0.0f, 0.0f)
                val end = Offset(0.0f, p1.size.height)
                p1.drawLine(colorOf(color), start, end, 5.0f, pathEffect = stroke)
            }
        }
    }
}
