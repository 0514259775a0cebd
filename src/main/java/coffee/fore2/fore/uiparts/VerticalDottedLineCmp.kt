/*
 * Draws a dashed vertical line in a 1dp-wide canvas, as tall as the incoming modifier allows.
 */
package coffee.fore2.fore.uiparts

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import coffee.fore2.fore.R

@Composable
fun VerticalDottedLineCmp(modifier: Modifier = Modifier) {
    // Eight pixels drawn, eight skipped, starting at phase zero.
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 8f), 0f)
    val lineColor = colorResource(R.color.colorDarkGrayEB)

    Canvas(modifier = modifier.width(1.dp)) {
        val height = size.height
        // The 5 px stroke is centered on x = 0, so half of it lies left of the canvas. Round caps
        // lengthen each 8 px dash at both ends.
        drawLine(
            color = lineColor,
            start = Offset(0f, 0f),
            end = Offset(0f, height),
            strokeWidth = 5f,
            cap = StrokeCap.Round,
            pathEffect = pathEffect
        )
    }
}
