/*
 * Draws the two catalog sections that sit above product lists. Kind 0 draws a titled header with a
 * clickable text action, a dashed divider and a horizontal lazy row; any other kind draws a fixed
 * title with an item count, a divider and a grid of product cards. Both build a column node
 * holding a row node by hand on the composer, so the two startReusableNode calls are closed by two
 * endNode calls in reverse order. Click and list-content lambdas are remembered against owner and
 * callbacks, and grid items are drawn through StateFormLambda with kind 1.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.screens

import actions.ClickAction
import androidx.compose.foundation.layout.LayoutWeightElement
import app.callbacks.CallbackTask
import helpers.ComposeHelpers
import coffee.fore2.fore.utils.FontFamilies
import colors.ColorResources
import resources.DimensResources
import dividers.DividerComposables
import callbacks.AddressSelectionHandler
import layouts.GridLayouts
import app.parcel.ImageLoader
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.utils.colorOf
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.utils.textUnitOf
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize

class ProductListItemContent(
    @JvmField val owner: CatalogScreenStates,
    @JvmField val callbacks: ProductActions,
    @JvmField val kind: Int
) : AddressSelectionHandler {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        if (kind == 0) {
            // Section header with a "see all" action, followed by a horizontal list
            val composer = p2 as androidx.compose.runtime.Composer
            val i = (p3 as Number).toInt()
            // The body is skipped only when the bits masked by 0x11 are exactly 0x10 and the
            // composer allows skipping; for example, flags 0x10 may skip, while 0x01 recomposes.
            if ((i and 0x11) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val modifier = androidx.compose.ui.Modifier
                val columnPolicy = composer.runComposable { androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start) }
                val density = composer.compoundKeyHash
                val stateRows = composer.currentCompositionLocalMap
                val effectsSets = composer.materialize(modifier)
                val effectInitializers = ComposeUiNode.Constructor
                // Opens the outer column node, which stays open until the final endNode, so the
                // row, the divider and the LazyRow below all become its children.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(effectInitializers)
                } else {
                    composer.useNode()
                }
                val flatnessTarget = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(columnPolicy, flatnessTarget)
                val r1 = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(stateRows, r1)
                val scanTarget = ComposeUiNode.SetCompositeKeyHash
                // The composite key hash is written only on insertion or when the remembered hash
                // differs from the current one.
                if (composer.inserting || composer.rememberedValue() != density) {
                    ComposeHelpers.updateCompositeKeyHash(density, composer, density, scanTarget)
                }
                val effectsSets2 = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(effectsSets, effectsSets2)
                val contentOffset = androidx.compose.ui.Alignment.CenterVertically
                val selectedPos = androidx.compose.ui.Modifier.fillMaxSize().padding(horizontal = DimensResources.dimen(composer, 2131165358).dp)
                val entryKey = composer.runComposable { androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, contentOffset) }
                val rowSets = composer.compoundKeyHash
                val exceptionStorage = composer.currentCompositionLocalMap
                val rowModifier = composer.materialize(selectedPos)
                // Opens the row node inside the column, reusing the same node constructor. Its
                // endNode comes right after the action text, so only the title and that text sit
                // in the row.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(effectInitializers)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(entryKey, flatnessTarget)
                Updater<ComposeUiNode>(composer).set(exceptionStorage, r1)
                if (composer.inserting || composer.rememberedValue() != rowSets) {
                    ComposeHelpers.updateCompositeKeyHash(rowSets, composer, rowSets, scanTarget)
                }
                Updater<ComposeUiNode>(composer).set(rowModifier, effectsSets2)
                composer.startReplaceGroup(-2006718304)
                val label = owner.favoriteState
                // The "Recommended" section uses a localized title
                val title = if (label.label == "Recommended")
                    ImageLoader.string(composer, 2132019747)
                else
                    label.label
                composer.endReplaceGroup()
                val textFont = FontFamilies.accentFontFamily
                val layoutDirection = androidx.compose.ui.text.font.FontWeight.Bold
                val srcChainer = 20.sp
                val colorSpec = ColorResources.color(composer, 2131099726)
                val dateProperties = modifier.padding(end = DimensResources.dimen(composer, 2131165358).dp)
                if (!(1.0f > 0.0)) {
                    val message = ComposeHelpers.concat("invalid weight ", 1.0f, "; must be greater than zero")
                    throw IllegalArgumentException(message.toString())
                }
                // The end padding plus a weight of 1.0 with fill lets the title take the width
                // left after the action text, keeping a gap before that text.
                composer.runComposable { androidx.compose.material.Text(text = title,
                    modifier = dateProperties.then(LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)),
                    color = colorOf(colorSpec), fontSize = srcChainer, fontWeight = layoutDirection, fontFamily = textFont) }
                val text2 = ImageLoader.string(composer, 2132018691)
                val localBaseFont = androidx.compose.ui.text.font.FontWeight.SemiBold
                val textKeyPath = 12.sp
                val subSelect = ColorResources.color(composer, 2131099759)
                composer.startReplaceGroup(-2006682086)
                // Both changed calls run because of or, which keeps the slot reads aligned. The
                // click handler is rebuilt only on first composition or when callbacks or owner
                // change, and is then passed to clickable.
                val z = composer.changed(callbacks) or composer.changed(owner)
                var customNotationInfo = composer.rememberedValue()
                val utilsProvider = androidx.compose.runtime.Composer.Empty
                if (z || customNotationInfo === utilsProvider) {
                    customNotationInfo = CallbackTask(13, callbacks, owner)
                    composer.updateRememberedValue(customNotationInfo)
                }
                val function = customNotationInfo as Function0<*>
                composer.endReplaceGroup()
                composer.runComposable { androidx.compose.material.Text(text = text2,
                    modifier = modifier.clickable(onClick = function as () -> Unit),
                    color = colorOf(subSelect), fontSize = textKeyPath, fontWeight = localBaseFont, fontFamily = textFont) }
                // Closes the row; the divider and list that follow are laid out as further
                // children of the column.
                composer.endNode()
                // The divider is inset on all sides by the same dimension used for the row's
                // horizontal padding.
                DividerComposables.DashedDivider(
                    modifier.padding(DimensResources.dimen(composer, 2131165358).dp),
                    4.0f,
                    2.0f,
                    composer,
                    432,
                    0
                )
                composer.startReplaceGroup(-1873005293)
                // The LazyRow content lambda is remembered the same way, keyed on owner and
                // callbacks, so the list content only gets a new identity when one of them
                // changes.
                val z2 = composer.changed(owner) or composer.changed(callbacks)
                var listContent = composer.rememberedValue()
                if (z2 || listContent === utilsProvider) {
                    listContent = ClickAction(26, owner, callbacks)
                    composer.updateRememberedValue(listContent)
                }
                val function1 = listContent as Function1<*, *>
                composer.endReplaceGroup()
                // LazyRow receives the remembered lambda as its content, so its items come from
                // the ClickAction built with owner and callbacks.
                composer.runComposable { androidx.compose.foundation.lazy.LazyRow(content = function1 as androidx.compose.foundation.lazy.LazyListScope.() -> Unit) }
                // Closes the outer column opened at the start of this branch.
                composer.endNode()
            }
            return Unit
        }
        // "Must Try" header with item count, followed by a grid of product cards
        val composer2 = p2 as androidx.compose.runtime.Composer
        val i2 = (p3 as Number).toInt()
        // Uses the same skip rule as the header branch: only flags whose bits masked by 0x11 are
        // exactly 0x10 let a skipping composer bypass the body.
        if ((i2 and 0x11) == 0x10 && composer2.skipping) {
            composer2.skipToGroupEnd()
        } else {
            val modifier2 = androidx.compose.ui.Modifier
            val columnPolicy2 = composer2.runComposable { androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start) }
            val density2 = composer2.compoundKeyHash
            val stateRows2 = composer2.currentCompositionLocalMap
            val effectsSets3 = composer2.materialize(modifier2)
            val effectInitializers3 = ComposeUiNode.Constructor
            // Builds the same column-then-row node structure as the header branch, again using one
            // constructor for both nodes.
            composer2.startReusableNode()
            if (composer2.inserting) {
                composer2.createNode(effectInitializers3)
            } else {
                composer2.useNode()
            }
            val flatnessTarget2 = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer2).set(columnPolicy2, flatnessTarget2)
            val r1_2 = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer2).set(stateRows2, r1_2)
            val scanTarget2 = ComposeUiNode.SetCompositeKeyHash
            if (composer2.inserting || composer2.rememberedValue() != density2) {
                ComposeHelpers.updateCompositeKeyHash(density2, composer2, density2, scanTarget2)
            }
            val effectsSets4 = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer2).set(effectsSets3, effectsSets4)
            val rowAlignment = androidx.compose.ui.Alignment.CenterVertically
            val contentOffset2 = androidx.compose.ui.Modifier.fillMaxSize().padding(horizontal = DimensResources.dimen(composer2, 2131165358).dp)
            val entryKey2 = composer2.runComposable { androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, rowAlignment) }
            val rowSets2 = composer2.compoundKeyHash
            val exceptionStorage2 = composer2.currentCompositionLocalMap
            val rowModifier2 = composer2.materialize(contentOffset2)
            composer2.startReusableNode()
            if (composer2.inserting) {
                composer2.createNode(effectInitializers3)
            } else {
                composer2.useNode()
            }
            Updater<ComposeUiNode>(composer2).set(entryKey2, flatnessTarget2)
            Updater<ComposeUiNode>(composer2).set(exceptionStorage2, r1_2)
            if (composer2.inserting || composer2.rememberedValue() != rowSets2) {
                ComposeHelpers.updateCompositeKeyHash(rowSets2, composer2, rowSets2, scanTarget2)
            }
            Updater<ComposeUiNode>(composer2).set(rowModifier2, effectsSets4)
            val fontFamily = FontFamilies.accentFontFamily
            val textFont2 = androidx.compose.ui.text.font.FontWeight.Bold
            val srcChainer2 = 20.sp
            val textKeyPath2 = ColorResources.color(composer2, 2131099726)
            val c3 = modifier2.padding(end = DimensResources.dimen(composer2, 2131165358).dp)
            if (!(1.0f > 0.0)) {
                val message = ComposeHelpers.concat("invalid weight ", 1.0f, "; must be greater than zero")
                throw IllegalArgumentException(message.toString())
            }
            // The title text is fixed here rather than read from owner; as in the other header,
            // its weight of 1.0 with fill pushes the count text to the row's end.
            composer2.runComposable { androidx.compose.material.Text(text = "⭐Must Try!",
                modifier = c3.then(LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)),
                color = colorOf(textKeyPath2), fontSize = srcChainer2, fontWeight = textFont2, fontFamily = fontFamily) }
            val states2 = owner.states
            // The count comes from owner.states. More than one state uses the formatted string
            // with the size (for example, 5 states pass arrayOf(5)), while zero or one use the
            // plain string; each branch has its own keyed replace group.
            val colSpec2 = if (states2.size > 1) {
                composer2.startReplaceGroup(-2073477908)
                val text3 = ImageLoader.formattedString(2132017848, arrayOf<Any>(states2.size), composer2)
                composer2.endReplaceGroup()
                text3
            } else {
                composer2.startReplaceGroup(-2073171132)
                val text4 = ImageLoader.string(composer2, 2132017850)
                composer2.endReplaceGroup()
                text4
            }
            val baseFont = androidx.compose.ui.text.font.FontWeight.Normal
            val textKeyPath3 = 12.sp
            composer2.runComposable { androidx.compose.material.Text(text = colSpec2, color = colorOf(ColorResources.color(composer2, 2131099824)), fontSize = textKeyPath3, fontWeight = baseFont, fontFamily = fontFamily) }
            // Closes the row; the divider and grid below belong to the column.
            composer2.endNode()
            DividerComposables.DashedDivider(
                modifier2.padding(DimensResources.dimen(composer2, 2131165358).dp),
                4.0f,
                2.0f,
                composer2,
                432,
                0
            )
            // The grid fills the width, wraps its height and is inset horizontally by the same
            // dimension it also receives as f; spacing comes from a second dimension resource.
            val c5 = modifier2.fillMaxWidth(1.0f).wrapContentHeight().padding(horizontal = DimensResources.dimen(composer2, 2131165358).dp)
            val f = DimensResources.dimen(composer2, 2131165358)
            val spacing = DimensResources.dimen(composer2, 2131165359)
            // Each grid cell is drawn by StateFormLambda with kind 1, which takes the non-voucher
            // path and composes a product card with its remembered handlers. The lambda is wrapped
            // once and kept across recompositions.
            val itemContent = composer2.runComposable { androidx.compose.runtime.internal.rememberComposableLambda(-713480733, true, StateFormLambda(callbacks, 1)) }
            // owner.states is passed as the grid's items, the same list whose size the header
            // counted above.
            GridLayouts.ItemGrid(c5, owner.states, f, spacing, itemContent, composer2, 196992)
            // Closes the column opened at the start of this branch.
            composer2.endNode()
        }
        return Unit
    }
}
