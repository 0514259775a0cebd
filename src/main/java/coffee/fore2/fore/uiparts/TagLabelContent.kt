/*
 * Draws a compact tag: a row filled with a horizontal gradient, holding a small remote image, a
 * text label whose color follows the selection flag, and a small rounded surface. All values come
 * in through the constructor, and calling the instance inside a composition emits the row.
 */
package coffee.fore2.fore.uiparts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.graphics.Brush
import coffee.fore2.fore.utils.FontFamilies
import coil.compose.AsyncImage
import coil.request.ImageRequest
import shapes.CornerShapes
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement

class TagLabelContent(
    private val colors: List<Color>,
    private val imageUrl: String,
    private val isSelected: Boolean,
    private val label: String
) {

    @Composable
    operator fun invoke() {
        // The gradient is built from the whole colors list, and without explicit stops Compose
        // needs at least two colors. The row takes its parent's full height but only the width its
        // children need.
        Row(
            modifier = Modifier.wrapContentWidth().fillMaxHeight(1.0f)
                .background(brush = Brush.horizontalGradient(colors))
                .padding(horizontal = dimensionResource(2131165357)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Coil loads the image from the URL and shows it at 12 dp. With a null description, it
            // gets no spoken label from accessibility services.
            val request = ImageRequest.Builder(LocalContext.current)
            request.data(imageUrl)
            AsyncImage(
                model = request.build(),
                contentDescription = null,
                modifier = Modifier.size(12.dp)
            )
            // Two color resources set the label color, one for each selection state.
            val textColor = if (isSelected) {
                colorResource(2131099726)
            } else {
                colorResource(2131099733)
            }
            // Font padding is turned off so the 11 sp text sits without extra space above and
            // below it inside the row.
            Text(
                text = label,
                modifier = Modifier.padding(
                    start = dimensionResource(2131165357),
                    end = dimensionResource(2131165358)
                ),
                color = textColor,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamilies.defaultFamily,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
            // This is a 16 dp tall pill with corner rounding of 8, and its content comes from a
            // shared lambda held outside this class.
            Surface(
                modifier = Modifier.wrapContentWidth().height(16.dp),
                shape = CornerShapes.rounded(8),
                color = colorResource(2131099769),
                content = ComposableLambdaHolder.composableLambda as @Composable () -> Unit
            )
        }
    }
}
