/*
 * Renders one of two composable bodies chosen by kind, as a two-argument function taking the
 * Composer and an Int of changed flags. Kind 0 emits a row node holding a spacer, a 16dp icon and
 * small semibold badge text, reading the painter, text and color from Ref holders at each invoke.
 * Any other kind hands a list and two lambdas to CartOrderPaymentParser.SavedCardsList. The stored
 * values are untyped and cast per branch, so they must match the kind or invoke throws
 * ClassCastException.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose

import coffee.fore2.fore.utils.FontFamilies
import coffee.fore2.fore.utils.ModifierExtensions
import resources.DimensResources
import helpers.ComposeHelpers
import payment.CartOrderPaymentParser
import units.TextUnits
import kotlin.Unit
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.utils.colorOf
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.utils.textUnitOf

/** Composable lambda bodies; [kind] picks the badge row or the saved cards list. */
class BadgeRowContent : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    /**
     * 0 selects the badge row; any other value selects the saved cards list.
     */
    val kind: Int
    /**
     * For kind 0, first, second and third are Ref holders of a Painter, a String and a Long color.
     * Otherwise first is the list and the others are lambdas.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val t = p1 as androidx.compose.runtime.Composer
                // Skips only when the composer is skipping and the flags masked by 3 equal 2. So
                // flags 2 may skip, while 0 or 3 always redraws.
                if (((p2 as Number).toInt() and 3) == 2 && (t as androidx.compose.runtime.Composer).skipping) {
                    t.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.ui.Modifier
                    // The row fills the available height, wraps its width and carries the
                    // badge_parent_row test tag.
                    val rowModifier = ModifierExtensions.testTag(
                        modifier.fillMaxHeight(1.0f).wrapContentWidth(),
                        "badge_parent_row"
                    )
                    val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                    // Children are placed from the start and centered vertically.
                    val measurePolicy = t.runComposable { androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, verticalAlignment) }
                    val composerImpl = t as androidx.compose.runtime.Composer
                    val compoundKeyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materializedModifier = t.materialize(rowModifier)
                    val nodeConstructor = ComposeUiNode.Constructor
                    // Emit the row node and apply its policy, locals, key hash and modifier
                    composerImpl.startReusableNode()
                    // Creates the node on first composition and reuses it on recomposition.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(t).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(t).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(t).set(materializedModifier, ComposeUiNode.SetModifier)
                    // A leading spacer, sized by a dimension resource, precedes the icon.
                    t.runComposable { androidx.compose.foundation.layout.Spacer(
                        modifier.width(DimensResources.dimensionResource(t, 2131165357).dp)) }
                    // The Ref's element is read on each invoke, so whatever value the holder has
                    // when this recomposes is what gets drawn.
                    val painter = (first as Ref.ObjectRef<*>).element as androidx.compose.ui.graphics.painter.Painter
                    // The icon is 16dp, scaled to fill its width, with an empty content
                    // description.
                    t.runComposable { androidx.compose.foundation.Image(painter = painter, contentDescription = "",
                        modifier = ModifierExtensions.testTag(modifier.size(16.dp), "badge_icon"), contentScale = androidx.compose.ui.layout.ContentScale.FillWidth) }
                    val actualValue = (second as Ref.ObjectRef<*>).element as String
                    val fontToTrim = FontFamilies.appFontFamily
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
                    val freeMake = TextUnits.sp(10)
                    // Start and end padding come from two dimension resources. includeFontPadding
                    // is turned off below, so the 10sp text gets no extra font padding.
                    val textModifier = ModifierExtensions.testTag(
                        modifier.padding(start = DimensResources.dimensionResource(t, 2131165413).dp, end = DimensResources.dimensionResource(t, 2131165357).dp),
                        "badge_text"
                    )
                    // The color arrives as a Long inside a LongRef and is converted with colorOf.
                    val color = (third as Ref.LongRef).element
                    val style = androidx.compose.ui.text.TextStyle(platformStyle = androidx.compose.ui.text.PlatformTextStyle(includeFontPadding = false))
                    t.runComposable { androidx.compose.material.Text(text = actualValue, modifier = textModifier, color = colorOf(color), fontSize = textUnitOf(freeMake), fontWeight = fontWeight,
                        fontFamily = fontToTrim,
                        style = style) }
                    // Closes the row opened by startReusableNode; the spacer, icon and text are
                    // its children.
                    composerImpl.endNode()
                }
            }
            else -> {
                val t3 = p1 as androidx.compose.runtime.Composer
                // Same skip rule as the badge row.
                if (((p2 as Number).toInt() and 3) == 2 && (t3 as androidx.compose.runtime.Composer).skipping) {
                    t3.skipToGroupEnd()
                } else {
                    val restPart1 = second as () -> Unit
                    val restPart2 = third as () -> Unit
                    // Passes the composer on with 0 as flags; first must be a List, and second and
                    // third lambdas.
                    CartOrderPaymentParser.SavedCardsList(first as List<*>, restPart1, restPart2, t3, 0)
                }
            }
        }
        // Both kinds return Unit.
        return Unit
    }
}
