package coffee.fore2.fore.compose.screens

import app.callbacks.DateUtils
import app.parcel.ImageLoader
import coffee.fore2.fore.utils.FontFamilies
import colors.ColorResources
import functions.AddressSelectionHandler
import resources.DimensResources
import resources.PainterResources
import units.TextUnits

/**
 * One shared class serves many small composable lambdas; the variant chosen at construction picks
 * which body runs, so each companion instance keeps its number for its whole life.
 */
class ScreenLazyContent(@JvmField val variant: Int) :
    AddressSelectionHandler {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val item = p1 as androidx.compose.foundation.lazy.b_2
                val it = p2 as androidx.compose.runtime.i_2
                val i = (p3 as Number).toInt()
                // The changed-flags skip check: with both low bits at 0 and bit 4 set (value 16),
                // no argument is marked changed, and if the composer also reports it may skip, the
                // body is not re-emitted.
                if ((i and 0x11) == 16 && (it as androidx.compose.runtime.m_2).E()) {
                    // Skipping keeps the previously emitted group in place; emitting nothing here
                    // would instead remove it.
                    it.S()
                } else {
                    // The modifier chain is applied innermost first: vertical padding from the
                    // dimension resource, then full width, then a height of 8, then a
                    // rectangle-shaped background in the resource color, so the padding sits
                    // outside the colored band.
                    androidx.compose.foundation.layout.b_2.d(it, androidx.compose.foundation.d_2.e(androidx.compose.foundation.layout.Z_2.e(androidx.compose.foundation.layout.Z_2.c(androidx.compose.foundation.layout.b_2.t(androidx.compose.ui.m_2.a, 0.0f, DimensResources.dimensionResource(it, 2131165359), 1), 1.0f), 8f), ColorResources.colorResource(it, 2131099747), androidx.compose.ui.graphics.G_2.a))
                }
                return Unit
            }
            1 -> {
                val item = p1 as androidx.compose.foundation.lazy.b_2
                val it = p2 as androidx.compose.runtime.i_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && (it as androidx.compose.runtime.m_2).E()) {
                    it.S()
                } else {
                    androidx.compose.foundation.layout.b_2.d(it, androidx.compose.foundation.d_2.e(androidx.compose.foundation.layout.Z_2.e(androidx.compose.foundation.layout.Z_2.c(androidx.compose.foundation.layout.b_2.t(androidx.compose.ui.m_2.a, 0.0f, DimensResources.dimensionResource(it, 2131165359), 1), 1.0f), 8f), ColorResources.colorResource(it, 2131099747), androidx.compose.ui.graphics.G_2.a))
                }
                return Unit
            }
            2 -> {
                val item = p1 as androidx.compose.foundation.lazy.b_2
                val it = p2 as androidx.compose.runtime.i_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && (it as androidx.compose.runtime.m_2).E()) {
                    it.S()
                } else {
                    // A spacer with only a height from the resource, with no width or background,
                    // so it adds vertical gap without drawing anything.
                    androidx.compose.foundation.layout.b_2.d(it, androidx.compose.foundation.layout.Z_2.e(androidx.compose.ui.m_2.a, DimensResources.dimensionResource(it, 2131165357)))
                }
                return Unit
            }
            3 -> {
                val item = p1 as androidx.compose.foundation.lazy.b_2
                val it = p2 as androidx.compose.runtime.i_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && (it as androidx.compose.runtime.m_2).E()) {
                    it.S()
                } else {
                    androidx.compose.foundation.layout.b_2.d(it, androidx.compose.foundation.d_2.e(androidx.compose.foundation.layout.Z_2.e(androidx.compose.foundation.layout.Z_2.c(androidx.compose.foundation.layout.b_2.t(androidx.compose.ui.m_2.a, 0.0f, DimensResources.dimensionResource(it, 2131165359), 1), 1.0f), 8f), ColorResources.colorResource(it, 2131099747), androidx.compose.ui.graphics.G_2.a))
                }
                return Unit
            }
            4 -> {
                val item = p1 as androidx.compose.foundation.lazy.b_2
                val it = p2 as androidx.compose.runtime.i_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && (it as androidx.compose.runtime.m_2).E()) {
                    it.S()
                } else {
                    // Emits a layout node that holds a centered progress indicator
                    val modifier = androidx.compose.ui.m_2.a
                    // The box fills the full width and wraps its content height; the trailing 3 is
                    // a default mask marking the two middle arguments as unset.
                    val boxModifier = androidx.compose.foundation.layout.Z_2.r(androidx.compose.foundation.layout.Z_2.c(modifier, 1.0f), null, 3)
                    val Column = androidx.compose.foundation.layout.k_2.e(androidx.compose.ui.b_2.a, false)
                    val composer = it as androidx.compose.runtime.m_2
                    // The key hash is read before the node starts so it can be compared afterwards
                    // and only refreshed when it differs.
                    val compositeKeyHash = composer.P
                    val currentCompositionLocalMap = composer.m()
                    val materializedModifier = androidx.compose.ui.a_2.c(it, boxModifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    // Starting a reusable node must come before either branch below; every start
                    // here is matched by the end call at the bottom of this block.
                    composer.c0()
                    // While inserting, a new layout node is made from the factory; otherwise the
                    // existing node is reused in place.
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.l0()
                    }
                    // Measure policy, locals and modifier are written through setters that only
                    // apply when a value changes, so recomposition does not reset an unchanged
                    // node.
                    androidx.compose.runtime.c_2.W(it, Column, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.W(it, currentCompositionLocalMap, androidx.compose.ui.node.g_2.e)
                    val block = androidx.compose.ui.node.g_2.i
                    // The key-hash updater runs on first insert or when the stored hash no longer
                    // matches, keeping saved state tied to this position.
                    if (composer.O || composer.N() != compositeKeyHash) {
                        DateUtils.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, block)
                    }
                    androidx.compose.runtime.c_2.W(it, materializedModifier, androidx.compose.ui.node.g_2.c)
                    // The indicator is 64 in size and aligned to the box center; the final 28 is a
                    // default mask leaving stroke width, track color and cap at their defaults.
                    androidx.compose.material.o0_2.b(androidx.compose.foundation.layout.n_2.a.a(androidx.compose.foundation.layout.Z_2.o(modifier, 64f), androidx.compose.ui.b_2.i), ColorResources.colorResource(it, 2131099759), 0.0f, 0L, 0, it, 0, 28)
                    // Closes the node opened above; without it the composer's group stack would be
                    // left unbalanced.
                    composer.q(true)
                }
                return Unit
            }
            5 -> {
                val button = p1 as androidx.compose.foundation.layout.X_2
                val it = p2 as androidx.compose.runtime.i_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && (it as androidx.compose.runtime.m_2).E()) {
                    it.S()
                } else {
                    // The painter call passes 6 as its changed flags; the image has no content
                    // description and uses a fixed modifier, with 432 and 120 as the changed and
                    // default masks.
                    androidx.compose.foundation.d_2.c(PainterResources.painterResource(2131232099, it, 6), null, androidx.compose.foundation.layout.Z_2.c, null, null, 0.0f, null, it, 432, 120)
                }
                return Unit
            }
            6 -> {
                val button = p1 as androidx.compose.foundation.layout.X_2
                val it = p2 as androidx.compose.runtime.i_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && (it as androidx.compose.runtime.m_2).E()) {
                    it.S()
                } else {
                    androidx.compose.foundation.d_2.c(PainterResources.painterResource(2131232099, it, 6), null, androidx.compose.foundation.layout.Z_2.c, null, null, 0.0f, null, it, 432, 120)
                }
                return Unit
            }
            7 -> {
                val button = p1 as androidx.compose.foundation.layout.X_2
                val it = p2 as androidx.compose.runtime.i_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && (it as androidx.compose.runtime.m_2).E()) {
                    it.S()
                } else {
                    val text = ImageLoader.stringResource(it, 2132019917)
                    val fontFamily = FontFamilies.fontFamily
                    // Text at size 14 with letter spacing 0; the large integer arguments are
                    // changed and default bit masks and have to stay in step with which parameters
                    // are passed.
                    androidx.compose.material.F0_2.b(text, null, 0L, TextUnits.sp(14), null, androidx.compose.ui.text.font.r_2.r, fontFamily, TextUnits.sp(0), null, null, 0L, 0, false, 0, 0, null, null, it, 14355456, 0, 130838)
                }
                return Unit
            }
            8 -> {
                val item = p1 as androidx.compose.foundation.lazy.b_2
                val it = p2 as androidx.compose.runtime.i_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && (it as androidx.compose.runtime.m_2).E()) {
                    it.S()
                } else {
                    androidx.compose.foundation.layout.b_2.d(it, androidx.compose.foundation.d_2.e(androidx.compose.foundation.layout.Z_2.e(androidx.compose.foundation.layout.Z_2.c(androidx.compose.ui.m_2.a, 1.0f), DimensResources.dimensionResource(it, 2131165357)), ColorResources.colorResource(it, 2131099747), androidx.compose.ui.graphics.G_2.a))
                }
                return Unit
            }
            9 -> {
                val item = p1 as androidx.compose.foundation.lazy.b_2
                val it = p2 as androidx.compose.runtime.i_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && (it as androidx.compose.runtime.m_2).E()) {
                    it.S()
                } else {
                    androidx.compose.foundation.layout.b_2.d(it, androidx.compose.foundation.d_2.e(androidx.compose.foundation.layout.Z_2.e(androidx.compose.ui.m_2.a, DimensResources.dimensionResource(it, 2131165357)), ColorResources.colorResource(it, 2131099747), androidx.compose.ui.graphics.G_2.a))
                }
                return Unit
            }
            10 -> {
                val item = p1 as androidx.compose.foundation.lazy.b_2
                val it = p2 as androidx.compose.runtime.i_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && (it as androidx.compose.runtime.m_2).E()) {
                    it.S()
                } else {
                    androidx.compose.foundation.layout.b_2.d(it, androidx.compose.foundation.layout.Z_2.e(androidx.compose.foundation.layout.Z_2.c(androidx.compose.ui.m_2.a, 1.0f), DimensResources.dimensionResource(it, 2131165358)))
                }
                return Unit
            }
            11 -> {
                val item = p1 as androidx.compose.foundation.lazy.b_2
                val it = p2 as androidx.compose.runtime.i_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && (it as androidx.compose.runtime.m_2).E()) {
                    it.S()
                } else {
                    androidx.compose.foundation.layout.b_2.d(it, androidx.compose.foundation.layout.Z_2.e(androidx.compose.ui.m_2.a, DimensResources.dimensionResource(it, 2131165358)))
                }
                return Unit
            }
            12 -> {
                val item = p1 as androidx.compose.foundation.lazy.b_2
                val it = p2 as androidx.compose.runtime.i_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && (it as androidx.compose.runtime.m_2).E()) {
                    it.S()
                } else {
                    androidx.compose.foundation.layout.b_2.d(it, androidx.compose.foundation.d_2.e(androidx.compose.foundation.layout.Z_2.e(androidx.compose.ui.m_2.a, DimensResources.dimensionResource(it, 2131165357)), ColorResources.colorResource(it, 2131099747), androidx.compose.ui.graphics.G_2.a))
                }
                return Unit
            }
            13 -> {
                val item = p1 as androidx.compose.foundation.lazy.b_2
                val it = p2 as androidx.compose.runtime.i_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && (it as androidx.compose.runtime.m_2).E()) {
                    it.S()
                } else {
                    androidx.compose.foundation.layout.b_2.d(it, androidx.compose.foundation.d_2.e(androidx.compose.foundation.layout.Z_2.e(androidx.compose.foundation.layout.Z_2.c(androidx.compose.ui.m_2.a, 1.0f), DimensResources.dimensionResource(it, 2131165357)), ColorResources.colorResource(it, 2131099747), androidx.compose.ui.graphics.G_2.a))
                }
                return Unit
            }
            14 -> {
                val item = p1 as androidx.compose.foundation.lazy.b_2
                val it = p2 as androidx.compose.runtime.i_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && (it as androidx.compose.runtime.m_2).E()) {
                    it.S()
                } else {
                    androidx.compose.foundation.layout.b_2.d(it, androidx.compose.foundation.layout.Z_2.e(androidx.compose.ui.m_2.a, DimensResources.dimensionResource(it, 2131165358)))
                }
                return Unit
            }
            15 -> {
                val item = p1 as androidx.compose.foundation.lazy.b_2
                val it = p2 as androidx.compose.runtime.i_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && (it as androidx.compose.runtime.m_2).E()) {
                    it.S()
                } else {
                    // This entry delegates entirely to the card section, passing 0 so none of its
                    // arguments count as changed.
                    VoucherScreens.CardSection(it, 0)
                }
                return Unit
            }
            16 -> {
                val item = p1 as androidx.compose.foundation.lazy.b_2
                val it = p2 as androidx.compose.runtime.i_2
                val i = (p3 as Number).toInt()
                if ((i and 0x11) == 16 && (it as androidx.compose.runtime.m_2).E()) {
                    it.S()
                } else {
                    androidx.compose.foundation.layout.b_2.d(it, androidx.compose.foundation.layout.Z_2.e(androidx.compose.ui.m_2.a, DimensResources.dimensionResource(it, 2131165358)))
                }
                return Unit
            }
            17 -> {
                val composed = p1 as androidx.compose.ui.p_2
                val composer = p2 as androidx.compose.runtime.i_2
                (p3 as Number).toInt()
                val composerImpl = composer as androidx.compose.runtime.m_2
                // The group opened with this key is closed at once, so the block adds no content
                // and hands back the empty modifier; the key has to stay unique to this site.
                composerImpl.Y(-52435597)
                composerImpl.q(false)
                return androidx.compose.ui.m_2.a
            }
            else -> {
                val composed = p1 as androidx.compose.ui.p_2
                val composer = p2 as androidx.compose.runtime.i_2
                (p3 as Number).toInt()
                val composerImpl = composer as androidx.compose.runtime.m_2
                composerImpl.Y(463594643)
                composerImpl.q(false)
                return androidx.compose.ui.m_2.a
            }
        }
    }

    /**
     * Shared, stateless instances; each one fixes a variant so call sites can reuse it without
     * allocating a lambda.
     */
    companion object {
        @JvmField
        val ItemSpacedDivider = ScreenLazyContent(0)
        @JvmField
        val ItemSpacedDividerAlt = ScreenLazyContent(1)
        @JvmField
        val ItemSmallSpacer = ScreenLazyContent(2)
        @JvmField
        val ItemSpacedDividerB = ScreenLazyContent(3)
        @JvmField
        val ItemLogoBlock = ScreenLazyContent(4)
        @JvmField
        val ButtonIcon = ScreenLazyContent(5)
        @JvmField
        val ButtonIconAlt = ScreenLazyContent(6)
        @JvmField
        val ButtonLabel = ScreenLazyContent(7)
        @JvmField
        val ItemIconEnd = ScreenLazyContent(8)
        @JvmField
        val ItemIconSpacer = ScreenLazyContent(9)
        @JvmField
        val ItemSpacerShort = ScreenLazyContent(10)
        @JvmField
        val ItemSpacerShortAlt = ScreenLazyContent(11)
        @JvmField
        val ItemIconEndAlt = ScreenLazyContent(12)
        @JvmField
        val ItemIconEndB = ScreenLazyContent(13)
        @JvmField
        val ItemSpacerTall = ScreenLazyContent(14)
        @JvmField
        val ItemSettingsText = ScreenLazyContent(15)
        @JvmField
        val ItemSpacerTallAlt = ScreenLazyContent(16)
    }
}
