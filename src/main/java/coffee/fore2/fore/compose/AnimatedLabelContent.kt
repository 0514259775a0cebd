/*
 * Draws a one-line label inside an AnimatedContent transition. When the target flag is true it
 * shows the `collection` string, otherwise the `bag` string. Both branches build the same text:
 * SemiBold 12sp in the textSecondary colour, weight 1 with 6dp start padding, ellipsized to one
 * line and without font padding, so only the string differs as the flag flips. Each branch sits in
 * its own replace group, which keeps the two labels' composition state apart.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.FontFamilies
import callbacks.ItemState
import app.parcel.ImageLoader
import kotlin.Unit
import colors.ColorResources
import units.TextUnits
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.utils.colorOf
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.utils.textUnitOf

class AnimatedLabelContent : ItemState {
    /**
     * Arguments arrive untyped in the order scope, target flag, composer, changed flags; a wrong
     * type at any position fails with ClassCastException before anything is drawn.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        p0 as AnimatedContentScope
        val visible = p1 as Boolean
        val composer = p2 as Composer
        (p3 as Number).toInt()
        if (visible) {
            val composerImpl = composer
            // The key differs from the else branch's key, so flipping the flag replaces this group
            // instead of reusing its slots for the other label.
            composerImpl.startReplaceGroup(2129186446)
            val text = ImageLoader.getString(composerImpl, R.string.collection)
            val fontFamily = FontFamilies.fontFamily
            val fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
            val fontSize = TextUnits.toSp(12)
            val color = ColorResources.color(composerImpl, R.color.textSecondary)
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            // Weight 1 with fill false gives the label its share of the parent row or column
            // without forcing it to fill that share.
            val modifier = LayoutWeightElement(1.0f, false).padding(start = 6.dp)
            // Turning off font padding drops the extra space above and below the glyphs, so the
            // 12sp label lines up tightly with its neighbours.
            val style = androidx.compose.ui.text.TextStyle(platformStyle = androidx.compose.ui.text.PlatformTextStyle(includeFontPadding = false))
            composerImpl.runComposable { androidx.compose.material.Text(text = text, modifier = modifier, color = colorOf(color), fontSize = textUnitOf(fontSize), fontWeight = fontWeight, fontFamily = fontFamily, overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis, maxLines = 1, style = style) }
            composerImpl.endReplaceGroup()
        } else {
            val composerImpl = composer
            composerImpl.startReplaceGroup(2130060987)
            val text = ImageLoader.getString(composerImpl, R.string.bag)
            val fontFamily = FontFamilies.fontFamily
            val fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
            val fontSize = TextUnits.toSp(12)
            val color = ColorResources.color(composerImpl, R.color.textSecondary)
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            val modifier = LayoutWeightElement(1.0f, false).padding(start = 6.dp)
            val style = androidx.compose.ui.text.TextStyle(platformStyle = androidx.compose.ui.text.PlatformTextStyle(includeFontPadding = false))
            composerImpl.runComposable { androidx.compose.material.Text(text = text, modifier = modifier, color = colorOf(color), fontSize = textUnitOf(fontSize), fontWeight = fontWeight, fontFamily = fontFamily, overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis, maxLines = 1, style = style) }
            composerImpl.endReplaceGroup()
        }
        return Unit
    }
}
