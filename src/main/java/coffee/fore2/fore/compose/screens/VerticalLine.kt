package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.R

/**
 * A 1dp vertical separator line over the height the [modifier] gives it: dashed with dashes and
 * gaps [dash] long, solid when [dash] is 0.
 */
@Composable
fun VerticalLine(modifier: Modifier, dash: Dp) {
    val color = colorResource(R.color.dividerLine)
    Canvas(modifier = modifier.width(1.dp)) {
        val length = dash.toPx()
        drawLine(
            color,
            start = Offset(size.width / 2, 0f),
            end = Offset(size.width / 2, size.height),
            strokeWidth = size.width,
            pathEffect = if (length > 0f) PathEffect.dashPathEffect(floatArrayOf(length, length), 0f) else null
        )
    }
}
