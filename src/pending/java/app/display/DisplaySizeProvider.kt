package app.display

import android.content.Context
import app.callbacks2.SizeContinuation
import kotlin.math.max

/**
 * Provides a size whose width and height both equal the larger side of the display.
 */
data class DisplaySizeProvider(@JvmField val context: Context) : SizeProvider {

    override fun computeSize(sizeContinuation: SizeContinuation): Any {
        val realMetrics = context.resources.displayMetrics
        // On a 1080x2400 display this gives 2400x2400, and rotating the display does not change
        // the result.
        val max = max(realMetrics.widthPixels, realMetrics.heightPixels)
        val dimension = MaxDimension(max)
        return Size(dimension, dimension)
    }
}
