/*
 * Builds a Compose outline from two paths. One is a rounded rectangle filling the whole size, with
 * corners from cornerSize. The other is a path whose side edges bow inward by radius around the y
 * position tabHeight. Intersecting them gives the final generic outline, and a failed path
 * operation throws. The Dp values are converted to pixels with the supplied density on each call.
 */
package coffee.fore2.fore.compose

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

// Rounded rectangle with half-circle notches cut into both side edges at the tab height
class TabShape(
    val radius: Dp,
    @JvmField val cornerSize: CornerSize,
    val tabHeight: Dp,
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val abnRanges = Rect(Offset.Zero, size)
        // cornerSize is resolved against the full size, so a percent-based corner scales with the
        // shape.
        val productSettingPref = cornerSize.toPx(size, density)
        val productSettingPref2 = CornerRadius(productSettingPref, productSettingPref)
        val ptr1 = CornerRadius(productSettingPref2.x, productSettingPref2.y)
        val abnRanges2 = abnRanges.right
        val adUrlStr = abnRanges.bottom
        val adUrlStr2 = abnRanges.left
        val productSettingPref3 = abnRanges.top
        val productSettingPref4 = RoundRect(adUrlStr2, productSettingPref3, abnRanges2, adUrlStr, ptr1, ptr1, ptr1, ptr1)
        val featureFlagsImpl2 = Path()
        featureFlagsImpl2.addRoundRect(productSettingPref4)
        val productSettingPref5 = with(density) { tabHeight.toPx() }
        val productSettingPref6 = with(density) { radius.toPx() }
        val featureFlagsImpl3 = Path()
        featureFlagsImpl3.reset()
        featureFlagsImpl3.lineTo(0f, 0f)
        featureFlagsImpl3.lineTo(size.width, 0f)
        featureFlagsImpl3.lineTo(size.width, productSettingPref5)
        val productSettingPref9 = size.width - productSettingPref6
        val productSettingPref11 = productSettingPref5 - productSettingPref6
        val productSettingPref15 = size.width + productSettingPref6
        val productSettingPref17 = productSettingPref5 + productSettingPref6
        // This is a circle of the given radius centred on the right edge at the tab height. For
        // example, width 300, tabHeight 40 and radius 10 give bounds 290..310 across and 30..50
        // down.
        val rightArcBounds = Rect(productSettingPref9, productSettingPref11, productSettingPref15, productSettingPref17)
        // The arc starts at the top of that circle (270°) and sweeps -180°. It passes 180°, the
        // leftmost point, so it traces the half that dips into the shape.
        featureFlagsImpl3.arcTo(rightArcBounds, 270f, -180f, false)
        featureFlagsImpl3.lineTo(size.width, size.height)
        featureFlagsImpl3.lineTo(0f, size.height)
        featureFlagsImpl3.lineTo(0f, size.height)
        val productSettingPref20 = 0f - productSettingPref6
        // This mirror circle is centred on the left edge and spans -radius..radius horizontally at
        // the same heights.
        val leftArcBounds = Rect(productSettingPref20, productSettingPref11, productSettingPref6, productSettingPref17)
        // The arc starts at the bottom (90°) and sweeps -180° through 0°, the rightmost point
        // inside the shape, up to the top, forming the left notch.
        featureFlagsImpl3.arcTo(leftArcBounds, 90f, -180f, false)
        featureFlagsImpl3.lineTo(0f, 0f)
        val outline = Path()
        // Intersect keeps the rounded rect only where the notched path is, so the notches cut in
        // while the corners stay rounded.
        if (!outline.op(featureFlagsImpl2, featureFlagsImpl3, PathOperation.Intersect)) {
            throw IllegalArgumentException("Path.combine() failed.  This may be due an invalid path; in particular, check for NaN values.")
        }
        return Outline.Generic(outline)
    }
}
