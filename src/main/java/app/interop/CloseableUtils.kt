package app.interop

import android.util.Log
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.R
import java.io.Closeable
import java.io.IOException
import java.io.InputStream

/**
 * Stream, file-name and size helpers, and the dashed separator line drawn between list rows.
 */
object CloseableUtils {

    private const val TAG = "CloseableUtils"

    /** Reads the rest of [stream] as UTF-8 text; the stream is left open. */
    @JvmStatic
    fun readString(stream: InputStream?): String =
        stream?.bufferedReader(Charsets.UTF_8)?.readText() ?: ""

    /** Closes [closeable] if there is one; a failure is logged with [message] and not thrown. */
    @JvmStatic
    fun closeOrLog(closeable: Closeable?, message: String) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            Log.e(TAG, message, e)
        }
    }

    /** The text after the last dot of [fileName], or "" when it has none. */
    @JvmStatic
    fun getExtension(fileName: String): String = fileName.substringAfterLast('.', "")

    /** Packs a width and height the way IntSize stores them: width high, height low. */
    @JvmStatic
    fun packSize(width: Int, height: Int): Long =
        (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)

    /**
     * A 1 dp horizontal line of [dashLength] px dashes with [gapLength] px gaps, across the full
     * width, used to separate rows.
     */
    @JvmStatic
    @Composable
    fun DashedLine(modifier: Modifier = Modifier, dashLength: Float = 8f, gapLength: Float = 8f) {
        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength, gapLength), 0f)
        val color = colorResource(R.color.colorDarkGrayEB)
        Canvas(modifier = modifier.fillMaxWidth().height(1.dp)) {
            val y = size.height / 2
            drawLine(color, Offset(0f, y), Offset(size.width, y), strokeWidth = size.height, pathEffect = pathEffect)
        }
    }
}
