/*
 * Draws one button label as a single line of Material text inside a row, called through the
 * three-argument AddressSelectionHandler form with a row scope, a composer and change flags. The
 * variant selects which string and colour resource ids are used. The font, medium weight and 12 sp
 * size are shared by both. The companion holds one reusable instance per variant.
 */
package coffee.fore2.fore.compose

import coffee.fore2.fore.utils.FontFamilies
import colors.ColorResources
import callbacks.AddressSelectionHandler
import strings.StringResources
import units.TextUnits
import coffee.fore2.fore.utils.colorOf
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.utils.textUnitOf

class ButtonLabelContent(@JvmField val variant: Int) : AddressSelectionHandler {
  override operator fun invoke(
      p1: Any?,
      p2: Any?,
      p3: Any?
  ): Any {
      // Each argument is cast without a check, so a caller that passes another type gets a
      // ClassCastException.
      p1 as androidx.compose.foundation.layout.RowScope
      val composer = p2 as androidx.compose.runtime.Composer
      val changed = (p3 as Number).toInt()
      // Both labels share one text style and differ only in text and colour.
      val textId: Int
      val colorId: Int
      // Only 0 selects the first pair of ids; 1 and every other value fall through to the second
      // pair.
      when (variant) {
          0 -> {
              textId = 2132017514
              colorId = 2131099759
          }
          else -> {
              textId = 2132019314
              colorId = 2131099834
          }
      }
      // Skips the body when nothing changed and the composer allows skipping.
      if ((changed and 0x11) == 16 && composer.skipping) {
          // For example, changed = 16 gives 16 and 0x11 = 16, so the body can be skipped; changed
          // = 17 gives 17, so the label is drawn.
          composer.skipToGroupEnd()
      } else {
          val text = StringResources.stringResource(composer, textId)
          val fontFamily = FontFamilies.accentFontFamily
          val fontWeight = androidx.compose.ui.text.font.FontWeight.Medium
          val fontSize = TextUnits.sp(12)
          composer.runComposable { androidx.compose.material.Text(text = text,
              color = colorOf(ColorResources.colorResource(composer, colorId)),
              fontSize = textUnitOf(fontSize),
              fontWeight = fontWeight,
              fontFamily = fontFamily,
              style = androidx.compose.ui.text.TextStyle(platformStyle = androidx.compose.ui.text.PlatformTextStyle(includeFontPadding = false))) }
      }
      // The AddressSelectionHandler contract returns Any, so Unit is returned explicitly.
      return Unit
  }

  companion object {
      @JvmField
      val DARK_LABEL = ButtonLabelContent(0)

      @JvmField
      val LIGHT_LABEL = ButtonLabelContent(1)
  }
}
