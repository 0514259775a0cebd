package coffee.fore2.fore.compose

import android.graphics.Path
import android.graphics.RectF
import androidx.compose.ui.graphics.W
import androidx.compose.ui.unit.LayoutDirection
import corners.CornerSizeValue
import geometry.CornerRadiusValues
import geometry.RoundedRect
import geometry.SizeValues
import rects.RectBuilder
import units.DensityScope

// Rounded rectangle with half-circle notches cut into both side edges at the tab height
class TabShape(
    @JvmField val radius: Float,
    @JvmField val cornerSize: CornerSizeValue,
    @JvmField val tabHeight: Float,
) : W {
    /**
     * Outline is the rounded rect minus two half-circles of the given radius centred on each side
     * edge at tabHeight.
     */
    override fun a(
        size: Long,
        layoutDirection: LayoutDirection,
        density: DensityScope,
    ): androidx.compose.ui.graphics.P_2 {
        val abnRanges = RectBuilder.fromOffsetAndSize(0L, size)
        val productSettingPref = density.toPx(cornerSize.size)
        val productSettingPref2 = io.sentry.config.a_2.a(productSettingPref, productSettingPref)
        val ptr1 = io.sentry.config.a_2.a(CornerRadiusValues.x(productSettingPref2), CornerRadiusValues.y(productSettingPref2))
        val abnRanges2 = abnRanges.right
        val adUrlStr = abnRanges.bottom
        val adUrlStr2 = abnRanges.left
        val productSettingPref3 = abnRanges.top
        val productSettingPref4 = RoundedRect(adUrlStr2, productSettingPref3, abnRanges2, adUrlStr, ptr1, ptr1, ptr1, ptr1)
        val featureFlagsImpl2 = androidx.compose.ui.graphics.G_2.h()
        androidx.compose.animation.s_2.e(featureFlagsImpl2, productSettingPref4)
        val productSettingPref5 = density.toPx(tabHeight)
        val productSettingPref6 = density.toPx(radius)
        val featureFlagsImpl3 = androidx.compose.ui.graphics.G_2.h()
        featureFlagsImpl3.d()
        featureFlagsImpl3.b(0f, 0f)
        featureFlagsImpl3.b(SizeValues.width(size), 0f)
        featureFlagsImpl3.b(SizeValues.width(size), productSettingPref5)
        // Right arc box is centred on (width, tabHeight); e.g. width 300, tabHeight 80, radius 10
        // gives 290,70 to 310,90.
        val productSettingPref9 = SizeValues.width(size) - productSettingPref6
        val productSettingPref11 = productSettingPref5 - productSettingPref6
        val productSettingPref15 = SizeValues.width(size) + productSettingPref6
        val productSettingPref17 = productSettingPref5 + productSettingPref6
        if (featureFlagsImpl3.b == null) {
            featureFlagsImpl3.b = RectF()
        }
        val rightArcRect = featureFlagsImpl3.b
        rightArcRect!!.set(productSettingPref9, productSettingPref11, productSettingPref15, productSettingPref17)
        val rightArcBounds = featureFlagsImpl3.b!!
        val platformPath: Path = featureFlagsImpl3.a
        // Sweeping -180 from 270 runs counter-clockwise through the inside of the shape, from top
        // to bottom of the notch.
        platformPath.arcTo(rightArcBounds, 270f, -180f, false)
        featureFlagsImpl3.b(SizeValues.width(size), SizeValues.height(size))
        featureFlagsImpl3.b(0f, SizeValues.height(size))
        featureFlagsImpl3.b(0f, SizeValues.height(size))
        val productSettingPref20 = 0f - productSettingPref6
        if (featureFlagsImpl3.b == null) {
            featureFlagsImpl3.b = RectF()
        }
        val leftArcRect = featureFlagsImpl3.b
        // Left arc box is centred on (0, tabHeight), half of it outside the shape.
        leftArcRect!!.set(productSettingPref20, productSettingPref11, productSettingPref6, productSettingPref17)
        val leftArcBounds = featureFlagsImpl3.b!!
        platformPath.arcTo(leftArcBounds, 90f, -180f, false)
        featureFlagsImpl3.b(0f, 0f)
        val outline = androidx.compose.ui.graphics.G_2.h()
        // Op 1 removes the notch path from the rounded rect, so the notches cut in while the
        // corners stay rounded.
        if (!outline.c(featureFlagsImpl2, featureFlagsImpl3, 1)) {
            throw IllegalArgumentException("Path.combine() failed.  This may be due an invalid path; in particular, check for NaN values.")
        }
        return androidx.compose.ui.graphics.M_2(outline)
    }
}
