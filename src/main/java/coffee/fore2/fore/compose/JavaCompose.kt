package coffee.fore2.fore.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.utils.colorOf
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.utils.textUnitOf

/**
 * Compose calls for the compiled Java composables, whose JVM names Java cannot spell (value-class
 * parameters give them mangled names): sizes are plain dp floats, colours and text sizes packed
 * longs, as the compiled code keeps them.
 */
object JavaCompose {

    /** Modifier.size(size.dp). */
    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /** Modifier.background(color, shape). */
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(colorOf(color), shape)

    /** Modifier.padding(start, top, end, bottom), each in dp. */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start = start.dp, top = top.dp, end = end.dp, bottom = bottom.dp)

    /** The material3 switch icon size, in dp. */
    @JvmStatic
    val switchIconSize: Float
        get() = SwitchDefaults.IconSize.value

    /**
     * The material3 Text with the given colour, size, weight, family and alignment (the TextAlign
     * value: 1 left, 2 right, 3 center, 4 justify, 5 start, 6 end).
     */
    @JvmStatic
    fun text(
        text: String,
        modifier: Modifier,
        color: Long,
        fontSize: Long,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        textAlign: Int,
        composer: Composer,
    ) {
        composer.runComposable {
            Text(
                text = text,
                modifier = modifier,
                color = colorOf(color),
                fontSize = textUnitOf(fontSize),
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                textAlign = TextAlign.values()[textAlign - 1],
            )
        }
    }
}
