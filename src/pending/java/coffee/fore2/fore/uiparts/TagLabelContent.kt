package coffee.fore2.fore.uiparts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Z_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.b_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.r_2
import brushes.BrushFactory
import coffee.fore2.fore.utils.FontFamilies
import coil.compose.AsyncImage
import coil.request.ImageRequest
import shapes.CornerShapes
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.sp

/**
 * Tag chip whose background is a brush built from colors. The image, label and badge are laid out
 * left to right.
 */
class TagLabelContent(
    private val colors: List<Color>,
    private val imageUrl: String,
    private val isSelected: Boolean,
    private val label: String
) {

    @Composable
    operator fun invoke() {
        Row(
            modifier = Z_2.b(Z_2.s(Modifier, 3), 1.0f)
                .background(brush = BrushFactory.fromColors(colors))
                .padding(horizontal = dimensionResource(2131165357)),
            horizontalArrangement = g_2.a,
            verticalAlignment = b_2.t
        ) {
            // A new image request is built from imageUrl on every recomposition.
            val request = ImageRequest.Builder(LocalContext.current)
            request.data(imageUrl)
            AsyncImage(
                model = request.build(),
                contentDescription = null,
                modifier = Z_2.l(Modifier, 12f)
            )
            // isSelected changes only the label color; the background and badge stay the same.
            val textColor = if (isSelected) {
                colorResource(2131099726)
            } else {
                colorResource(2131099733)
            }
            Text(
                text = label,
                modifier = Modifier.padding(
                    start = dimensionResource(2131165357),
                    end = dimensionResource(2131165358)
                ),
                color = textColor,
                fontSize = 11.sp,
                fontWeight = r_2.q,
                fontFamily = FontFamilies.defaultFamily,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
            // The trailing Surface is drawn whatever the input; it does not depend on isSelected
            // or label.
            Surface(
                modifier = Z_2.e(Z_2.s(Modifier, 3), 16f),
                shape = CornerShapes.rounded(8),
                color = colorResource(2131099769),
                content = ComposableParts.surfaceContent
            )
        }
    }
}
