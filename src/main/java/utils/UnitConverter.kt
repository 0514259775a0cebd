package utils


/** Converts between screen pixels and dp with the display's density. */
object UnitConverter {
    /** [px] pixels in dp. */
    @JvmStatic
    fun pxToDp(px: Int): Float = coffee.fore2.fore.utils.pxToDp(px)
}
