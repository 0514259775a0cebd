/*
 * Draws a one-dp-high, full-width dashed horizontal rule whose dash and gap lengths both equal
 * dashLength, measured in pixels.
 */
package coffee.fore2.fore.uiparts

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import coffee.fore2.fore.R

//"""======== BUAT GARIS CUSTOM ===========""
@Composable
fun HorizontalDottedLineCmp(
    modifier: Modifier = Modifier,
    dashLength: Float = 8f
) {
    val pathEffect = PathEffect.dashPathEffect(
        intervals = floatArrayOf(dashLength, dashLength),
        phase = 0f
    )
    val lineColor = colorResource(id = R.color.colorDarkGrayEB)

    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(1.dp)
    ) {
        // Round caps add half of the 5-pixel stroke to each end of every dash, so with the default
        // 8 the dashes look about 13 pixels long and the gaps about 3, while each cycle still
        // repeats every 16 pixels.
        drawLine(
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            color = lineColor,
            strokeWidth = 5f,
            cap = StrokeCap.Round,
            pathEffect = pathEffect
        )
    }
}
