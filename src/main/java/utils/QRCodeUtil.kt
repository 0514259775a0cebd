package utils

import android.graphics.Bitmap
import coffee.fore2.fore.utils.createQrCode

/** QR code bitmaps for payment screens. */
object QRCodeUtil {
    /** A [width] by [height] QR code of [content], or null when it cannot be encoded. */
    @JvmStatic
    fun generateBitmap(content: String, width: Int, height: Int): Bitmap? = createQrCode(width, height, content)
}
