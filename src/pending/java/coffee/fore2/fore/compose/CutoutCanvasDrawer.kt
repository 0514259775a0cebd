package coffee.fore2.fore.compose

import drawing.CanvasScope
import geometry.CornerRadiusValues
import geometry.RoundedRect
import geometry.ScreenRect
import geometry.SizeValues
import app.callbacks.DateUtils

/**
 * Fills everything outside the rounded bounds, leaving the bounds area undrawn as a hole.
 */
class CutoutCanvasDrawer(
    @JvmField val bounds: ScreenRect,
    @JvmField val cornerRadius: Float,
) : (CanvasScope) -> Unit {
    override fun invoke(
        canvas: CanvasScope,
    ) {
        val cutoutPath = androidx.compose.ui.graphics.G_2.h()
        // Outer rect spans the whole canvas, recomputed on every draw so it follows size changes.
        androidx.compose.animation.s_2.d(cutoutPath, ScreenRect(0f, 0f, SizeValues.width(canvas.size()), SizeValues.height(canvas.size())))
        val holePath = androidx.compose.ui.graphics.G_2.h()
        val radius = io.sentry.config.a_2.a(cornerRadius, cornerRadius)
        val corner = io.sentry.config.a_2.a(CornerRadiusValues.x(radius), CornerRadiusValues.y(radius))
        androidx.compose.animation.s_2.e(holePath, RoundedRect(bounds.left, bounds.top, bounds.right, bounds.bottom, corner, corner, corner, corner))
        // Whole canvas minus the rounded bounds, drawn as a half-transparent overlay
        val resultPath = androidx.compose.ui.graphics.G_2.h()
        // Combine op 0 subtracts the hole from the full-canvas rect; a NaN in bounds or radius
        // makes the combine fail and throws here.
        if (!resultPath.c(cutoutPath, holePath, 0)) {
            throw IllegalArgumentException("Path.combine() failed.  This may be due an invalid path; in particular, check for NaN values.")
        }
        // Same color at half alpha, so content under the overlay stays partly visible.
        val fillColor = androidx.compose.ui.graphics.w_2.b(androidx.compose.ui.graphics.w_2.b, 0.5f)
        DateUtils.drawPath(canvas, resultPath, fillColor, 0f, null, 60)
    }
}
