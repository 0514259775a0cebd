/*
 * Renders or handles parts of an address picker through the three-argument AddressSelectionHandler
 * call, with switchedTarget selecting the branch. Target 0 draws a lazy-list item: a spacer, then
 * a clickable 144 by 224 dp card with a shadow and a rounded background, then another spacer. The
 * card is a box node that holds a centred column node with a title and a 32 dp image. Target 1
 * returns property1 as a Modifier. Target 2 passes a place id string to property1. Any other
 * target draws a one-line title. The type that property1 must have depends on the branch.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose

import app.callbacks.DateUtils
import coffee.fore2.fore.data.model.AddressType
import coffee.fore2.fore.uiparts.AddressItemState
import coffee.fore2.fore.utils.FontFamilies
import colors.ColorResources
import callbacks.AddressSelectionHandler
import resources.DimensResources
import resources.PainterResources
import shapes.CornerShapes
import strings.StringResources
import units.TextUnits
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.shadow
import androidx.compose.foundation.clickable
import coffee.fore2.fore.utils.colorOf
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.utils.textUnitOf

/**
 * property1 must be a Function0 for target 0, a Modifier for target 1, a Function1 taking a String
 * for target 2, and an AddressItemState otherwise. A wrong type throws ClassCastException when
 * that branch runs.
 */
class ComposeSwitchLambda(
    @JvmField val property1: Any?,
    @JvmField val switchedTarget: Int,
) : AddressSelectionHandler {
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any {
        // Target 1 returns a Modifier; every other branch returns Unit.
        return when (switchedTarget) {
            0x00 -> {
                p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                // For example, changed = 16 gives 16 and the card can be skipped; changed = 17
                // gives 17, so it is drawn.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.ui.Modifier
                    val modifier2 = modifier.width(DimensResources.dimensionResource(composer, 2131165358).dp)
                    composer.runComposable { androidx.compose.foundation.layout.Spacer(modifier2) }
                    // The shadow and the background use the same corner radius, so the shadow
                    // follows the background's outline.
                    val cornerRadius = 16f
                    // The shadow is applied before the background, and both are applied before the
                    // size and click modifiers.
                    val background = modifier.shadow(1.dp, CornerShapes.roundedCorner(cornerRadius)).background(colorOf(ColorResources.colorResource(composer, 2131099834)), CornerShapes.roundedCorner(cornerRadius))
                    val modifier3 = background.size(144.dp, 224.dp)
                    val composerImpl = composer
                    // The replace group gives the remembered click action its own slot. It must be
                    // closed by endReplaceGroup before the node is built.
                    composerImpl.startReplaceGroup(-1241742537)
                    @Suppress("UNCHECKED_CAST")
                    val property = property1 as Function0<Unit>
                    // changedInstance reports whether this callback is a different object from the
                    // one seen last time.
                    val changed5 = composerImpl.changedInstance(property)
                    // Reuses the remembered click action until the callback changes.
                    var remembered: Any? = composerImpl.rememberedValue()
                    if (changed5 || remembered === androidx.compose.runtime.Composer.Empty) {
                        remembered = InvokeAction(8, property)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = remembered as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    // Adding clickable after size makes the whole 144 by 224 dp card the tap area.
                    val modifier4 = modifier3.clickable(onClick = onClick)
                    // The outer box places its child from the top start and does not pass minimum
                    // constraints on to it.
                    val rowColumnMeasurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(
                        androidx.compose.ui.Alignment.TopStart, false
                    )
                    val compositeKeyHash: Int = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier4)
                    val constructor = ComposeUiNode.Constructor
                    // Starts the outer box node. Every emission up to the second endNode below
                    // belongs inside it.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(rowColumnMeasurePolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        DateUtils.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    // Aligning to the centre within the box centres the inner column in the card.
                    val alignedModifier = with(androidx.compose.foundation.layout.BoxScopeInstance) { modifier.align(androidx.compose.ui.Alignment.Center) }
                    val horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
                    // The inner column stacks from the top and centres each child horizontally.
                    val columnMeasureMeasurePolicy = composer.runComposable { androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, horizontalAlignment) }
                    val compositeKeyHash2: Int = composerImpl.compoundKeyHash
                    val localMap2 = composerImpl.currentCompositionLocalMap
                    val columnMeasureMeasurePolicy2 = composer.materialize(alignedModifier)
                    // The inner column node nests inside the box. It uses the same constructor and
                    // setters, with its own key hash and locals.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnMeasureMeasurePolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap2, setLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash2) {
                        DateUtils.updateCompositeKeyHash(compositeKeyHash2, composerImpl, compositeKeyHash2, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnMeasureMeasurePolicy2, setModifier)
                    val text = StringResources.stringResource(composer, 2132018691)
                    val fontFamily = FontFamilies.fontFamily
                    val fontSize = TextUnits.sp(14)
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
                    composer.runComposable { androidx.compose.material.Text(text = text, color = colorOf(ColorResources.colorResource(composer, 2131099759)), fontSize = textUnitOf(fontSize), fontWeight = fontWeight, fontFamily = fontFamily) }
                    composer.runComposable { androidx.compose.foundation.Image(painter = PainterResources.painterResource(2131231839, composer, 6), contentDescription = null, modifier = modifier.size(32.dp)) }
                    // The first endNode closes the column and the second closes the box. Reversing
                    // or dropping either would misplace the trailing spacer.
                    composerImpl.endNode()
                    composerImpl.endNode()
                    // The trailing spacer matches the leading one and comes after the card,
                    // outside it.
                    composer.runComposable { androidx.compose.foundation.layout.Spacer(
                        modifier.width(DimensResources.dimensionResource(composer, 2131165358).dp)) }
                }
                Unit
            }
            0x01 -> {
                // p1 is only type-checked and p3 must be a Number. Neither affects the returned
                // Modifier.
                p1 as androidx.compose.ui.Modifier
                val composer = p2 as androidx.compose.runtime.Composer
                (p3 as Number).toInt()
                val composerImpl = composer
                // The group is empty but still takes its key position in the composition.
                composerImpl.startReplaceGroup(769735129)
                composerImpl.endReplaceGroup()
                property1 as androidx.compose.ui.Modifier
            }
            0x02 -> {
                // p1 and p3 are only type-checked, and p3 may be null. Only the place id is
                // forwarded.
                p1 as AddressType
                val placeId = p2 as String
                p3 as Int?
                @Suppress("UNCHECKED_CAST")
                (property1 as Function1<String, Any?>).invoke(placeId)
                Unit
            }
            else -> {
                p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // property1 must be an AddressItemState here; only its title is shown.
                    val title = (property1 as AddressItemState).title
                    val fontFamily = FontFamilies.fontFamily
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
                    // maxLines = 1 keeps a long title to a single line in the row.
                    composer.runComposable { androidx.compose.material.Text(text = title, fontSize = textUnitOf(TextUnits.sp(12)), fontWeight = fontWeight, fontFamily = fontFamily, maxLines = 1) }
                }
                Unit
            }
        }
    }

}
