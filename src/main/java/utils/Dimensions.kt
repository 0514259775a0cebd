package utils

import android.content.Context
import android.util.TypedValue

/**
 * Spacing helpers of the home rows, in pixels: the same paddings as the account rows
 * ([dimension.dpToPx] and [dimension.dpToPxVertical]) and dp conversion.
 */
fun dpToPx(context: Context, dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

fun horizontalPadding(context: Context): Int = dimension.dpToPx(context)

fun verticalPadding(context: Context): Int = dimension.dpToPxVertical(context)

fun android.view.View.gone() {
    visibility = android.view.View.GONE
}

fun android.view.View.show() {
    visibility = android.view.View.VISIBLE
}
