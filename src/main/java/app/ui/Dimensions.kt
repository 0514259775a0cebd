package app.ui

import android.content.Context
import android.util.TypedValue
import coffee.fore2.fore.R

/** This many dp in pixels on the screen of [context]. */
fun Int.dp(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics)

/** The large spacing (R.dimen.spacing_large) in pixels, for row padding. */
val Context.spacingLarge: Int
    get() = resources.getDimensionPixelSize(R.dimen.spacing_large)

/** The small spacing (R.dimen.spacing_small) in pixels, for row padding. */
val Context.spacingSmall: Int
    get() = resources.getDimensionPixelSize(R.dimen.spacing_small)
