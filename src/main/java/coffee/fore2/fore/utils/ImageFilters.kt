package coffee.fore2.fore.utils

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView

/**
 * Shows the image without colour (unavailable products, closed stores, used vouchers).
 */
fun ImageView.setGrayscale() {
    val matrix = ColorMatrix()
    matrix.setSaturation(0f)
    colorFilter = ColorMatrixColorFilter(matrix)
}

@JvmName("setGrayscaleOf")
fun setGrayscale(imageView: ImageView) = imageView.setGrayscale()

/**
 * Shows the image in its own colours again.
 */
fun clearColorFilter(imageView: ImageView) = imageView.clearColorFilter()
