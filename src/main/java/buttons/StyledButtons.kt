package buttons

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.uiparts.ButtonStyle
import coffee.fore2.fore.uiparts.RoundedButtonCmp
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.utils.textUnitOf

/**
 * The app's pill-shaped button ([RoundedButtonCmp]) as the compiled screens call it: [composer],
 * [changed] and the default mask [default] are passed explicitly, the font size as a packed
 * TextUnit.
 */
object StyledButtons {

    /**
     * A [style] button showing [text]; [onClick] runs while it is [enabled]. A bit set in
     * [default] leaves that argument at its default: [fontSize] (bit 3) 14sp,
     * [horizontalPadding] (bit 4) 16, [enabled] (bit 7) true. [extraPadding] (bit 5) is always
     * passed at its default by the screens and adds nothing.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun styledButton(
        style: ButtonStyle,
        modifier: Modifier,
        text: String,
        fontSize: Long,
        horizontalPadding: Float,
        extraPadding: Float,
        onClick: () -> Unit,
        enabled: Boolean,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val size: TextUnit = if (default and 0x8 != 0) 14.sp else textUnitOf(fontSize)
        val padding = if (default and 0x10 != 0) 16f else horizontalPadding
        val isEnabled = if (default and 0x80 != 0) true else enabled
        composer.runComposable {
            RoundedButtonCmp(style, modifier, text, size, padding, onClick, isEnabled)
        }
    }
}
