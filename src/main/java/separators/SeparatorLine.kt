package separators

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.R

/** A full-width dashed 1dp separator line whose dashes and gaps are [dash] long. */
@Composable
fun SeparatorLine(modifier: Modifier, dash: Dp) {
    val color = colorResource(R.color.dividerLine)
    Canvas(modifier = modifier.fillMaxWidth().height(1.dp)) {
        val length = dash.toPx()
        drawLine(
            color,
            start = Offset(0f, size.height / 2),
            end = Offset(size.width, size.height / 2),
            strokeWidth = size.height,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(length, length), 0f)
        )
    }
}
