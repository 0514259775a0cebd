package coffee.fore2.fore.uiparts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import coffee.fore2.fore.utils.FontFamilies

/**
 * Despite its name, color is a TextUnit and is used as the font size.
 */
class TextButtonContent(
    val text: String,
    val color: TextUnit
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // The text is limited to one line, with an ellipsis on overflow and no font padding, so it
        // fits the row height.
        Text(
            text = text,
            fontSize = color,
            fontWeight = FontWeight.r,
            fontFamily = FontFamilies.appFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
    }
}
