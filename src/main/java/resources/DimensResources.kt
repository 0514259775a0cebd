package resources

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import coffee.fore2.fore.utils.runComposable

/**
 * Dimensions and geometry for the compiled Compose code, which passes the composer itself and
 * keeps a Dp as its float value and an Offset or DpSize as its packed long value.
 */
object DimensResources {

    /**
     * dimensionResource(id) read with the caller's composer: the dimension in pixels over the
     * screen density, e.g. 16dp whatever the density.
     */
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun dimensionResource(composer: Composer, id: Int): Float {
        val context = composer.consume(LocalContext)
        val density = composer.consume(LocalDensity)
        return context.resources.getDimension(id) / density.density
    }

    /** The same as [dimensionResource]. */
    @JvmStatic
    fun dimension(composer: Composer, id: Int): Float = dimensionResource(composer, id)

    /** The same as [dimensionResource]. */
    @JvmStatic
    fun dimen(composer: Composer, id: Int): Float = dimensionResource(composer, id)

    /** The point (x, y) in pixels, packed as an Offset. */
    @JvmStatic
    fun offset(x: Float, y: Float): Long = Offset(x, y).packedValue

    /**
     * A width and height in dp packed as a DpSize: the width's float bits high, the height's
     * low.
     */
    @JvmStatic
    fun dpSize(width: Float, height: Float): Long =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)

    /**
     * The painter that Image(bitmap) remembers for its bitmap: the whole image, drawn with the
     * given filter quality (0 none, 1 low, 2 medium, 3 high).
     */
    @JvmStatic
    fun createBitmapPainter(image: ImageBitmap, filterQuality: Int): BitmapPainter {
        val quality = when (filterQuality) {
            0 -> FilterQuality.None
            2 -> FilterQuality.Medium
            3 -> FilterQuality.High
            else -> FilterQuality.Low
        }
        return BitmapPainter(image, filterQuality = quality)
    }
    /**
     * A message with two actions under it, for compiled composables that pass [composer]:
     * [onConfirm] under the platform's "OK" and [onDismiss] under its "Cancel".
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun MessageWithActions(message: String, onConfirm: () -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int) {
        composer.runComposable { MessageWithActionsContent(message, onConfirm, onDismiss) }
    }

    @androidx.compose.runtime.Composable
    private fun MessageWithActionsContent(message: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
        androidx.compose.foundation.layout.Column {
            androidx.compose.material3.Text(message)
            androidx.compose.foundation.layout.Row {
                androidx.compose.material3.TextButton(onClick = onDismiss) {
                    androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(android.R.string.cancel))
                }
                androidx.compose.material3.TextButton(onClick = onConfirm) {
                    androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(android.R.string.ok))
                }
            }
        }
    }
}
