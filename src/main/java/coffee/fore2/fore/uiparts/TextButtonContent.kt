/*
 * Renders one line of semibold text in the app font family as button row content, through a
 * function object that takes RowScope, Composer and change flags.
 */
package coffee.fore2.fore.uiparts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import coffee.fore2.fore.utils.FontFamilies
import coffee.fore2.fore.utils.runComposable

class TextButtonContent(
    val text: String,
    val color: TextUnit
) : (RowScope, Composer, Int) -> Unit {
    /**
     * The TextUnit field named color is passed as the font size. Text longer than one line ends in
     * an ellipsis, and font padding is off.
     */
    override fun invoke(p1: RowScope, composer: Composer, changed: Int) = composer.runComposable {
        Text(
            text = text,
            fontSize = color,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamilies.appFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
    }
}
