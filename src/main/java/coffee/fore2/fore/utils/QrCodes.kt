package coffee.fore2.fore.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException

/**
 * A black-on-white QR code bitmap of [content], [width] by [height] pixels, or null when the
 * content cannot be encoded (empty, or too long for a QR code).
 */
fun createQrCode(width: Int, height: Int, content: String): Bitmap? {
    if (content.isEmpty()) return null
    val matrix = try {
        MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height)
    } catch (e: WriterException) {
        return null
    } catch (e: IllegalArgumentException) {
        return null
    }
    val pixels = IntArray(matrix.width * matrix.height)
    for (y in 0 until matrix.height) {
        val offset = y * matrix.width
        for (x in 0 until matrix.width) {
            pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
        }
    }
    return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
}

/** As createQrCode(this, height, content): this is the width. */
@JvmName("createQrCodeOfWidth")
fun Int.createQrCode(height: Int, content: String): Bitmap? = createQrCode(this, height, content)
