package util

import android.content.Context
import kotlin.math.roundToInt

/**
 * Conversions between dp and pixels at the screen density of a context.
 */
object DimensionUtil {

    /** dp in whole pixels, e.g. 30 at density 3.0 gives 90. */
    @JvmStatic
    fun toPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    /** Pixels in dp, e.g. 275 at density 2.5 gives 110. */
    @JvmStatic
    fun toDp(context: Context, px: Int): Float = px / context.resources.displayMetrics.density
}
