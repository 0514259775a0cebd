package coffee.fore2.fore.compose.screens

import app.callbacks.DateUtils
import app.parcel.ImageLoader
import coffee.fore2.fore.utils.FontFamilies
import colors.ColorResources
import resources.DimensResources
import resources.PainterResources
import units.TextUnits

/**
 * One two-argument composable body per variant; variant 0 draws the title, and every other value
 * draws the icon-and-text row.
 */
class HeaderTextContent(@JvmField val variant: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.i_2
                // The two-argument form uses the low two bits: a value of 2 means nothing changed,
                // so the body can be skipped when the composer allows it.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).E()) {
                    composer.S()
                } else {
                    val text = ImageLoader.stringResource(composer, 2132017703)
                    val fontFamily = FontFamilies.fontFamily
                    val fontWeight = androidx.compose.ui.text.font.r_2.p
                    // The title is held to one line (the 1 in the max-lines position); 3072 in the
                    // second mask records that argument as given.
                    androidx.compose.material.F0_2.b(text, null, 0L, TextUnits.sp(14), null, fontWeight, fontFamily, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 1772544, 3072, 122774)
                }
                return Unit
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.i_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).E()) {
                    composer.S()
                } else {
                    val modifier = androidx.compose.ui.m_2.a
                    // Background first, then horizontal padding only, so the row's color runs
                    // under the padding.
                    val rowModifier = androidx.compose.foundation.layout.b_2.t(androidx.compose.foundation.d_2.e(androidx.compose.foundation.layout.n_2.a.b(modifier), ColorResources.colorResource(composer, 2131099791), androidx.compose.ui.graphics.G_2.a), DimensResources.dimensionResource(composer, 2131165358), 0.0f, 2)
                    val alignment = androidx.compose.ui.b_2.t
                    // The row measure policy is built with a vertical-centering alignment; 48 is
                    // its changed mask.
                    val measurePolicy = androidx.compose.foundation.layout.V_2.a(androidx.compose.foundation.layout.g_2.a, alignment, composer, 48)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val compositeKeyHash = composerImpl.P
                    val currentCompositionLocalMap = composerImpl.m()
                    val materializedModifier = androidx.compose.ui.a_2.c(composer, rowModifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    // Same node lifecycle as other layout nodes: start a reusable node, create or
                    // reuse it, set its properties, then close it with the end call below.
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.W(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.W(composer, currentCompositionLocalMap, androidx.compose.ui.node.g_2.e)
                    val block = androidx.compose.ui.node.g_2.i
                    if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
                        DateUtils.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, block)
                    }
                    androidx.compose.runtime.c_2.W(composer, materializedModifier, androidx.compose.ui.node.g_2.c)
                    val painter = PainterResources.painterResource(2131232131, composer, 6)
                    val iconSize = 24f
                    // The icon is a 24 by 24 square; the empty content description leaves the text
                    // beside it to carry the meaning.
                    androidx.compose.foundation.d_2.c(painter, "", androidx.compose.foundation.layout.Z_2.o(androidx.compose.foundation.layout.Z_2.e(modifier, iconSize), iconSize), null, null, 0.0f, null, composer, 432, 120)
                    val text = ImageLoader.stringResource(composer, 2132020774)
                    val fontSize = TextUnits.sp(12)
                    val fontFamily = FontFamilies.fontFamily
                    val fontWeight = androidx.compose.ui.text.font.r_2.p
                    val color = ColorResources.colorResource(composer, 2131099726)
                    val lineHeight = TextUnits.sp(18)
                    // Only start padding from the dimension resource is set, keeping a gap after
                    // the icon; the 14 mask leaves the other three sides at their default of zero.
                    androidx.compose.material3.Q_2.a(text, androidx.compose.foundation.layout.b_2.v(modifier, DimensResources.dimensionResource(composer, 2131165357), 0.0f, 0.0f, 0.0f, 14), color, fontSize, null, fontWeight, fontFamily, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, composer, 1772544, 6, 129936)
                    // Ends the row node; it must follow both children so they are placed inside
                    // it.
                    composerImpl.q(true)
                }
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        val TitleText = HeaderTextContent(0)
    }
}
