/*
 * Draws a dashed vertical line that fills the height of its parent in a 1dp wide canvas, using a
 * color from resources; callers can pass extra modifiers and a dash length in pixels.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxHeight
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
fun VerticalDottedLineCmp(
    modifier: Modifier = Modifier,
    dashLength: Float = 8f
) {
    // Dash and gap both equal dashLength, so the default 8f gives 8 px dashes and 8 px gaps
    // starting at phase 0; the round caps extend each dash end, which makes the visible gaps
    // shorter.
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength, dashLength), 0f)

    val lineColor = colorResource(id = R.color.colorDarkGrayEB)
    Canvas(modifier = modifier.fillMaxHeight().width(1.dp)) {
        drawLine(
            color = lineColor,
            start = Offset(0f, 0f),
            end = Offset(0f, size.height),
            strokeWidth = 5f,
            cap = StrokeCap.Round,
            pathEffect = pathEffect
        )
    }
}
