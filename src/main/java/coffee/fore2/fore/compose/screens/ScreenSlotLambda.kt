/*
 * Supplies four composable bodies chosen by variant, each run with the current composer and a
 * flags value, and each skipped as a whole when the flags and the composer allow it. Variant 0
 * draws a spacer whose height comes from two shared numeric states. Variant 1 emits a box layout
 * node holding an optional placeholder text and a slot. Variant 2 lays a list out in a two-column
 * lazy grid, and any other variant draws an address item followed by a dashed divider. Every
 * branch casts primary and secondary to the types it needs, so a mismatched pair fails with a cast
 * exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package coffee.fore2.fore.compose.screens

import app.parcel.ImageLoader
import coffee.fore2.fore.compose.screens.ListItemsAction
import androidx.compose.foundation.layout.fillMaxSize
import callbacks.AddressSelectionHandler
import coffee.fore2.fore.uiparts.AddressItemState
import address.toAddressState
import coffee.fore2.fore.utils.FontFamilies
import colors.ColorResources
import helpers.ComposeHelpers
import resources.DimensResources
import kotlin.jvm.internal.Ref
import units.TextUnits
import app.interop.CloseableUtils
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.utils.colorOf
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.utils.textUnitOf

/**
 * primary and secondary are read per variant: two numeric MutableStates for 0, a text reference
 * and a placeholder string for 1, a list and its selection callback for 2, and an AddressItemState
 * with an AddressSelectionHandler otherwise.
 */
class ScreenSlotLambda(
    val variant: Int,
    val primary: Any?,
    val secondary: Any?
) : AddressSelectionHandler {
    /**
     * showAddressInfo must be the Composer and primaryAction the flags number in every variant;
     * items is read only by variant 1, as its slot content.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        items: Any?,
        showAddressInfo: Any?,
        primaryAction: Any?
    ): Any? {
        val fillElement = androidx.compose.ui.Modifier
        when (variant) {
            0 -> {
                val composeUi = showAddressInfo as androidx.compose.runtime.Composer
                val pad = (primaryAction as Number).toInt()
                // Work is skipped only when bit 0 is clear, bit 4 is set and the composer is
                // skipping: flags 16 give 16 and can skip, while flags 17 give 17 and always
                // redraw.
                if ((pad and 17) == 16
                    && composeUi.skipping
                ) {
                    composeUi.skipToGroupEnd()
                } else {
                    // The 92 dp minimum still holds after the fixed height below, so a smaller
                    // computed height yields a 92 dp spacer.
                    val heightContainer = fillElement.heightIn(92.dp, androidx.compose.ui.unit.Dp.Unspecified)
                    val heightContainer2 = androidx.compose.ui.platform.LocalDensity
                    val composer = composeUi
                    val context = composer.consume(heightContainer2)
                    // The height in pixels is primary minus secondary; with 300 and 100 on a
                    // density of 2 it is 200 px, that is 100 dp.
                    val make = ((primary as androidx.compose.runtime.MutableState<*>).value as Number)
                        .toFloat() - ((secondary as androidx.compose.runtime.MutableState<*>).value as Number).toFloat()
                    composer.runComposable { androidx.compose.foundation.layout.Spacer(
                        heightContainer.height(with(context) { make.toDp() })) }
                }
            }

            1 -> {
                val selectAllText = items as Function2<androidx.compose.runtime.Composer, Int, Unit>
                val composeUi = showAddressInfo as androidx.compose.runtime.Composer
                var pad = (primaryAction as Number).toInt()
                // When the caller gives no stability bits for the slot, the slot itself is
                // compared: bit value 4 when it changed, 2 when not.
                if ((pad and 6) == 0) {
                    pad = pad or if (composeUi.changed(selectAllText)) 4 else 2
                }
                // Flags 16 become 18 for an unchanged slot, and 18 and 19 is 18, so the box can be
                // skipped; a changed slot gives 20, and 20 and 19 is 16, so the box is rebuilt.
                if ((pad and 19) == 18 && composeUi.skipping) {
                    composeUi.skipToGroupEnd()
                } else {
                    val fillParent: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier.fillMaxSize()
                    val modifier2 = 8f
                    val heightContainer3 = fillParent.padding(horizontal = modifier2.dp, vertical = modifier2.dp)
                    // Children are placed at the vertical centre of the start edge, and false
                    // keeps the box's minimum constraints from being passed to them.
                    val centerAndJustifyContent = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(
                        androidx.compose.ui.Alignment.CenterStart,
                        false
                    )
                    val composer = composeUi
                    val compositeKeyHash = composer.compoundKeyHash
                    val modifier4 = composer.currentCompositionLocalMap
                    val materialized = composeUi.materialize(heightContainer3)
                    val nodeFactory = ComposeUiNode.Constructor
                    // The node is created on first composition and reused afterwards; its measure
                    // policy, locals, key hash and modifier are set here, before any child and
                    // before endNode.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composeUi).set(centerAndJustifyContent, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composeUi).set(modifier4, ComposeUiNode.SetResolvedCompositionLocals)
                    val setReceiver = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written on insertion or when it differs from the remembered
                    // value, so an unchanged node is not updated again.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(
                            compositeKeyHash,
                            composer,
                            compositeKeyHash,
                            setReceiver
                        )
                    }
                    Updater<ComposeUiNode>(composeUi).set(materialized, ComposeUiNode.SetModifier)
                    // The conditional text sits in its own replace group, so its appearing or
                    // disappearing does not disturb the slot that follows.
                    composer.startReplaceGroup(2071104399)
                    // Placeholder text is shown only while the field is empty
                    if (((primary as Ref.ObjectRef<*>).element as CharSequence).length == 0) {
                        val theme = FontFamilies.fontFamily
                        val fontSize = TextUnits.sp(14)
                        val fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
                        val color = ColorResources.colorResource(composeUi, 2131099734)
                        val style = androidx.compose.ui.text.TextStyle(platformStyle = androidx.compose.ui.text.PlatformTextStyle(includeFontPadding = false))
                        val fillParent7 = fillElement.fillMaxWidth(1.0f)
                        composeUi.runComposable { androidx.compose.material.Text(text = secondary as String,
                            modifier = fillParent7,
                            color = colorOf(color),
                            fontSize = textUnitOf(fontSize),
                            fontWeight = fontWeight,
                            fontFamily = theme,
                            style = style) }
                    }
                    composer.endReplaceGroup()
                    // The slot receives only the caller's bits 1 to 3: flags 18 pass on 18 and 14,
                    // which is 2.
                    selectAllText(composeUi, pad and 14)
                    composer.endNode()
                }
            }

            2 -> {
                val composeUi = showAddressInfo as androidx.compose.runtime.Composer
                val pad = (primaryAction as Number).toInt()
                if ((pad and 17) == 16
                    && composeUi.skipping
                ) {
                    composeUi.skipToGroupEnd()
                } else {
                    val modifier3 = androidx.compose.foundation.lazy.grid.GridCells.Fixed(2)
                    // One dimension pads start, end and bottom but not the top, and the same value
                    // spaces both rows and columns.
                    val heightContainer4 = androidx.compose.ui.Modifier.padding(start = DimensResources.dimen(composeUi, 2131165358).dp, end = DimensResources.dimen(composeUi, 2131165358).dp, bottom = DimensResources.dimen(composeUi, 2131165358).dp).fillMaxSize()
                    val topAlign = androidx.compose.foundation.layout.Arrangement.spacedBy(
                        DimensResources.dimen(composeUi, 2131165358).dp
                    )
                    val spaceEvenly = androidx.compose.foundation.layout.Arrangement.spacedBy(
                        DimensResources.dimen(composeUi, 2131165358).dp
                    )
                    val composer = composeUi
                    composer.startReplaceGroup(-237988622)
                    val list = primary as List<Any?>
                    val listChanged = composer.changed(list)
                    val onItemSelected = secondary as Function1<Any?, Unit>
                    // changed compares the list by equality, while changedInstance compares the
                    // callback by identity; either being true rebuilds the grid content.
                    val updLocation = listChanged or composer.changedInstance(onItemSelected)
                    var effectiveChange = composer.rememberedValue()
                    // Reusing the remembered content keeps the grid from receiving a new content
                    // lambda on every recomposition; the first pass finds Composer.Empty and
                    // builds it.
                    if (updLocation || effectiveChange === androidx.compose.runtime.Composer.Empty) {
                        effectiveChange = ListItemsAction(2, list, onItemSelected)
                        composer.updateRememberedValue(effectiveChange)
                    }
                    val gridContent = effectiveChange as Function1<Any?, Unit>
                    composer.endReplaceGroup()
                    composer.runComposable { androidx.compose.foundation.lazy.grid.LazyVerticalGrid(
                        columns = modifier3,
                        modifier = heightContainer4,
                        verticalArrangement = topAlign,
                        horizontalArrangement = spaceEvenly,
                        content = gridContent,
                    ) }
                }
            }

            else -> {
                val composeUi = showAddressInfo as androidx.compose.runtime.Composer
                val pad = (primaryAction as Number).toInt()
                if ((pad and 17) == 16
                    && composeUi.skipping
                ) {
                    composeUi.skipToGroupEnd()
                } else {
                    // The item gets this dimension as padding on all four sides, and its callback
                    // forwards all three arguments unchanged to the secondary handler.
                    val modifier4 = fillElement.padding(DimensResources.dimen(composeUi, 2131165358).dp)
                    val handler = secondary as AddressSelectionHandler
                    composeUi.runComposable { coffee.fore2.fore.uiparts.AddressItemCmp(
                        (primary as AddressItemState).toAddressState(),
                        { type, id, time -> handler(type, id, time) },
                        modifier4
                    ) }
                    // Divider placed after the item with horizontal padding only on the start
                    // side.
                    // dashLength and gapLength keep their defaults (flags 6).
                    composeUi.runComposable { CloseableUtils.DashedLine(
                        fillElement.padding(horizontal = DimensResources.dimen(composeUi, 2131165358).dp),
                    ) }
                }
            }
        }
        return Unit
    }
}
