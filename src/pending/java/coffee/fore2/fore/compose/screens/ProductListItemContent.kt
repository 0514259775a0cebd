package coffee.fore2.fore.compose.screens

import actions.ClickAction
import androidx.compose.foundation.layout.LayoutWeightElement
import app.callbacks.CallbackTask
import callbacks.ComposeHelpers
import coffee.fore2.fore.utils.FontFamilies
import colors.ColorResources
import dimens.DimensResources
import dividers.DividerComposables
import handlers.AddressSelectionHandler
import layouts.GridLayouts
import app.parcel.ImageLoader
import app.interop.CloseableUtils

/**
 * Two section layouts selected by kind: 0 renders a titled header with a "see all" action above a
 * horizontal list, any other value renders the "Must Try" header above a product grid.
 */
class ProductListItemContent(
    @JvmField val owner: CatalogScreenStates,
    @JvmField val callbacks: ProductActions,
    @JvmField val kind: Int
) : AddressSelectionHandler {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        if (kind == 0) {
            // Section header with a "see all" action, followed by a horizontal list
            val composer = p2 as androidx.compose.runtime.m_2
            val i = (p3 as Number).toInt()
            // When the flags show that nothing changed (masked value 0x10) and the composer
            // reports that skipping is allowed, the whole body is skipped.
            if ((i and 0x11) == 0x10 && composer.E()) {
                composer.S()
            } else {
                val modifier = androidx.compose.ui.m_2.a
                val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                    androidx.compose.foundation.layout.g_2.c,
                    androidx.compose.ui.b_2.w,
                    composer,
                    0
                )
                val density = composer.P
                val stateRows = composer.m()
                val effectsSets = androidx.compose.ui.a_2.c(composer, modifier)
                val effectInitializers = androidx.compose.ui.node.g_2.b
                // A new layout node is created when the composer is inserting and reused
                // otherwise; the measure policy, locals, key hash and modifier below must then be
                // set in this order on that node.
                composer.c0()
                if (composer.O) {
                    composer.l(effectInitializers)
                } else {
                    composer.l0()
                }
                val flatnessTarget = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.c_2.W(composer, columnPolicy, flatnessTarget)
                val r1 = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.c_2.W(composer, stateRows, r1)
                val scanTarget = androidx.compose.ui.node.g_2.i
                // The key hash is written only on insert or when the stored value differs, which
                // avoids redundant updates on recomposition.
                if (composer.O || composer.N() != density) {
                    ComposeHelpers.updateCompositeKeyHash(density, composer, density, scanTarget)
                }
                val effectsSets2 = androidx.compose.ui.node.g_2.c
                androidx.compose.runtime.c_2.W(composer, effectsSets, effectsSets2)
                val contentOffset = androidx.compose.ui.b_2.t
                val selectedPos = androidx.compose.foundation.layout.b_2.t(
                    androidx.compose.foundation.layout.Z_2.c,
                    DimensResources.dimen(composer, 2131165358),
                    0.0f,
                    2
                )
                val entryKey = androidx.compose.foundation.layout.V_2.a(
                    androidx.compose.foundation.layout.g_2.a,
                    contentOffset,
                    composer,
                    48
                )
                val rowSets = composer.P
                val exceptionStorage = composer.m()
                val rowModifier = androidx.compose.ui.a_2.c(composer, selectedPos)
                composer.c0()
                if (composer.O) {
                    composer.l(effectInitializers)
                } else {
                    composer.l0()
                }
                androidx.compose.runtime.c_2.W(composer, entryKey, flatnessTarget)
                androidx.compose.runtime.c_2.W(composer, exceptionStorage, r1)
                if (composer.O || composer.N() != rowSets) {
                    ComposeHelpers.updateCompositeKeyHash(rowSets, composer, rowSets, scanTarget)
                }
                androidx.compose.runtime.c_2.W(composer, rowModifier, effectsSets2)
                // The title lookup sits in its own group so that the conditional string resource
                // read stays keyed consistently.
                composer.Y(-2006718304)
                val label = owner.favoriteState
                // The "Recommended" section uses a localized title
                val title = if (label.label == "Recommended")
                    ImageLoader.string(composer, 2132019747)
                else
                    label.label
                composer.q(false)
                val textFont = FontFamilies.accentFontFamily
                val layoutDirection = androidx.compose.ui.text.font.r_2.t
                val srcChainer = CloseableUtils.sp(20)
                val colorSpec = ColorResources.color(composer, 2131099726)
                val dateProperties = androidx.compose.foundation.layout.b_2.v(
                    modifier,
                    0.0f,
                    0.0f,
                    DimensResources.dimen(composer, 2131165358),
                    0.0f,
                    11
                )
                // The weight is the constant 1.0, so this guard can never throw; weights must be
                // greater than zero.
                if (!(1.0f > 0.0)) {
                    val message = ComposeHelpers.concat("invalid weight ", 1.0f, "; must be greater than zero")
                    throw IllegalArgumentException(message.toString())
                }
                androidx.compose.material.F0_2.b(
                    title,
                    dateProperties.i(LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)),
                    colorSpec, srcChainer, null, layoutDirection, textFont, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 1772544, 0, 130960
                )
                val text2 = ImageLoader.string(composer, 2132018691)
                val localBaseFont = androidx.compose.ui.text.font.r_2.r
                val textKeyPath = CloseableUtils.sp(12)
                val subSelect = ColorResources.color(composer, 2131099759)
                composer.Y(-2006682086)
                // The "see all" callback is remembered against both the callbacks and the owner,
                // so it is rebuilt only when either one changes.
                val z = composer.h(callbacks) or composer.h(owner)
                var customNotationInfo = composer.N()
                val utilsProvider = androidx.compose.runtime.h_2.a
                if (z || customNotationInfo === utilsProvider) {
                    customNotationInfo = CallbackTask(13, callbacks, owner)
                    composer.i0(customNotationInfo)
                }
                val function = customNotationInfo as Function0<*>
                composer.q(false)
                androidx.compose.material.F0_2.b(
                    text2,
                    androidx.compose.foundation.d_2.j(7, modifier, null, function, false),
                    subSelect, textKeyPath, null, localBaseFont, textFont, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 1772544, 0, 130960
                )
                // Closes the header row node that was opened above; the column node is still open.
                composer.q(true)
                DividerComposables.DashedDivider(
                    androidx.compose.foundation.layout.b_2.r(modifier, DimensResources.dimen(composer, 2131165358)),
                    4.0f,
                    2.0f,
                    composer,
                    432,
                    0
                )
                composer.Y(-1873005293)
                val z2 = composer.h(owner) or composer.h(callbacks)
                var listContent = composer.N()
                // The list content lambda captures both owner and callbacks; reusing it across
                // changes to either would show stale items.
                if (z2 || listContent === utilsProvider) {
                    listContent = ClickAction(26, owner, callbacks)
                    composer.i0(listContent)
                }
                val function1 = listContent as Function1<*, *>
                composer.q(false)
                androidx.compose.foundation.lazy.a_2.c(null, null, null, false, null, null, null, false, function1, composer, 0, 255)
                // Closes the outer column node opened at the start of this branch.
                composer.q(true)
            }
            return Unit
        }
        // "Must Try" header with item count, followed by a grid of product cards
        val composer2 = p2 as androidx.compose.runtime.m_2
        val i2 = (p3 as Number).toInt()
        if ((i2 and 0x11) == 0x10 && composer2.E()) {
            composer2.S()
        } else {
            val modifier2 = androidx.compose.ui.m_2.a
            val columnPolicy2 = androidx.compose.foundation.layout.q_2.a(
                androidx.compose.foundation.layout.g_2.c,
                androidx.compose.ui.b_2.w,
                composer2,
                0
            )
            val density2 = composer2.P
            val stateRows2 = composer2.m()
            val effectsSets3 = androidx.compose.ui.a_2.c(composer2, modifier2)
            val effectInitializers3 = androidx.compose.ui.node.g_2.b
            composer2.c0()
            if (composer2.O) {
                composer2.l(effectInitializers3)
            } else {
                composer2.l0()
            }
            val flatnessTarget2 = androidx.compose.ui.node.g_2.f
            androidx.compose.runtime.c_2.W(composer2, columnPolicy2, flatnessTarget2)
            val r1_2 = androidx.compose.ui.node.g_2.e
            androidx.compose.runtime.c_2.W(composer2, stateRows2, r1_2)
            val scanTarget2 = androidx.compose.ui.node.g_2.i
            if (composer2.O || composer2.N() != density2) {
                ComposeHelpers.updateCompositeKeyHash(density2, composer2, density2, scanTarget2)
            }
            val effectsSets4 = androidx.compose.ui.node.g_2.c
            androidx.compose.runtime.c_2.W(composer2, effectsSets3, effectsSets4)
            val rowAlignment = androidx.compose.ui.b_2.t
            val contentOffset2 = androidx.compose.foundation.layout.b_2.t(
                androidx.compose.foundation.layout.Z_2.c,
                DimensResources.dimen(composer2, 2131165358),
                0.0f,
                2
            )
            val entryKey2 = androidx.compose.foundation.layout.V_2.a(
                androidx.compose.foundation.layout.g_2.a,
                rowAlignment,
                composer2,
                48
            )
            val rowSets2 = composer2.P
            val exceptionStorage2 = composer2.m()
            val rowModifier2 = androidx.compose.ui.a_2.c(composer2, contentOffset2)
            composer2.c0()
            if (composer2.O) {
                composer2.l(effectInitializers3)
            } else {
                composer2.l0()
            }
            androidx.compose.runtime.c_2.W(composer2, entryKey2, flatnessTarget2)
            androidx.compose.runtime.c_2.W(composer2, exceptionStorage2, r1_2)
            if (composer2.O || composer2.N() != rowSets2) {
                ComposeHelpers.updateCompositeKeyHash(rowSets2, composer2, rowSets2, scanTarget2)
            }
            androidx.compose.runtime.c_2.W(composer2, rowModifier2, effectsSets4)
            val fontFamily = FontFamilies.accentFontFamily
            val textFont2 = androidx.compose.ui.text.font.r_2.t
            val srcChainer2 = CloseableUtils.sp(20)
            val textKeyPath2 = ColorResources.color(composer2, 2131099726)
            val c3 = androidx.compose.foundation.layout.b_2.v(
                modifier2,
                0.0f,
                0.0f,
                DimensResources.dimen(composer2, 2131165358),
                0.0f,
                11
            )
            if (!(1.0f > 0.0)) {
                val message = ComposeHelpers.concat("invalid weight ", 1.0f, "; must be greater than zero")
                throw IllegalArgumentException(message.toString())
            }
            // The title is a literal string, not a resource, so it is not localized; the flag
            // value 1772550 differs from the other text calls because of this constant argument.
            androidx.compose.material.F0_2.b(
                "⭐Must Try!",
                c3.i(LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)),
                textKeyPath2, srcChainer2, null, textFont2, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer2, 1772550, 0, 130960
            )
            val states2 = owner.states
            // A count above 1 uses the formatted plural-style text with the size, while 0 or 1
            // falls back to the fixed single-item text.
            val colSpec2 = if (states2.size > 1) {
                // Each branch opens its own group key so that switching between the two texts
                // keeps the slot table consistent.
                composer2.Y(-2073477908)
                val text3 = ImageLoader.formattedString(2132017848, arrayOf<Any>(states2.size), composer2)
                composer2.q(false)
                text3
            } else {
                composer2.Y(-2073171132)
                val text4 = ImageLoader.string(composer2, 2132017850)
                composer2.q(false)
                text4
            }
            val baseFont = androidx.compose.ui.text.font.r_2.p
            val textKeyPath3 = CloseableUtils.sp(12)
            androidx.compose.material.F0_2.b(
                colSpec2, null, ColorResources.color(composer2, 2131099824), textKeyPath3, null, baseFont, fontFamily,
                0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 1772544, 0, 130962
            )
            composer2.q(true)
            DividerComposables.DashedDivider(
                androidx.compose.foundation.layout.b_2.r(modifier2, DimensResources.dimen(composer2, 2131165358)),
                4.0f,
                2.0f,
                composer2,
                432,
                0
            )
            // The grid fills the full width (fraction 1.0) and uses the same horizontal padding as
            // the header rows above it.
            val c5 = androidx.compose.foundation.layout.b_2.t(
                androidx.compose.foundation.layout.Z_2.q(androidx.compose.foundation.layout.Z_2.c(modifier2, 1.0f)),
                DimensResources.dimen(composer2, 2131165358),
                0.0f,
                2
            )
            val f = DimensResources.dimen(composer2, 2131165358)
            val spacing = DimensResources.dimen(composer2, 2131165359)
            // Grid cells reuse StateFormLambda with kind 1, so each cell renders a product card
            // wired to the shared callbacks.
            val itemContent = androidx.compose.runtime.internal.b_2.d(-713480733, StateFormLambda(callbacks, 1), composer2)
            GridLayouts.ItemGrid(c5, owner.states, f, spacing, itemContent, composer2, 196992)
            composer2.q(true)
        }
        return Unit
    }
}
