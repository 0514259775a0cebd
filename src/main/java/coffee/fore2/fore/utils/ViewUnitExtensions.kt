package coffee.fore2.fore.utils

import android.content.res.Resources

/**
 * Pixels to dp with the screen density (of the system resources, so no context is needed).
 */
fun pxToDp(px: Int): Float = px / Resources.getSystem().displayMetrics.density

val Int.pxToDp: Float
    get() = pxToDp(this)
