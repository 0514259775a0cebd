package dimension

import android.content.Context
import android.util.TypedValue
import coffee.fore2.fore.R

/**
 * Spacing helpers of the list rows, in pixels: the horizontal and vertical padding that the
 * account and home rows put around their content, and dp conversion.
 */
fun dpToPx(context: Context): Int =
    context.resources.getDimensionPixelSize(R.dimen.default_padding)

fun dpToPxVertical(context: Context): Int =
    context.resources.getDimensionPixelSize(R.dimen.default_small_margin)

fun Int.dpToPx(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics)

fun Context.getLargeSpacingPx(): Int =
    resources.getDimensionPixelSize(R.dimen.default_large_margin)
