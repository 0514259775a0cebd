package utils

import android.content.res.Resources

/** Converts between screen pixels and dp with the display's density. */
object UnitConverter {
    /** [px] pixels in dp. */
    @JvmStatic
    fun pxToDp(px: Int): Float = px / Resources.getSystem().displayMetrics.density
}
