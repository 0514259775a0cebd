/*
 * Draws a short text label as a composable lambda that takes a Composer and a changed mask, with
 * kind choosing one of two styles. Kind 0 builds a box layout node by hand and centres an 11sp
 * medium-weight text inside it with horizontal padding; SubscriptionTitleWithSubtitle uses it this
 * way for its badge. Any other kind emits a bare 10sp normal-weight text. Both branches skip all
 * work when the changed bits report no change and the composer is skipping.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import coffee.fore2.fore.utils.FontFamilies
import resources.DimensResources
import colors.ColorResources
import units.TextUnits
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.utils.colorOf
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.utils.textUnitOf
import androidx.compose.foundation.layout.BoxScopeInstance

// kind 0 draws the text centred in a box, any other kind draws the plain text
class SubscriptionTextLambda(val text: String, val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // When the low two changed bits equal 2, no input changed, so while the composer
                // is skipping the earlier output is kept and the group ends without drawing
                // anything.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // The box measure policy aligns children to the top start and does not pass
                    // minimum constraints on; the text overrides its placement with its own Center
                    // alignment.
                    val measurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    // The node is created on the first insertion and reused on later
                    // recompositions; the measure policy, composition locals and modifier are
                    // written to it on every pass.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written to the node only on insertion or when it
                    // differs from the remembered value, so a recomposition with an unchanged hash
                    // skips that write.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val boxScope = androidx.compose.foundation.layout.BoxScopeInstance
                    val fontSize = TextUnits.sp(11)
                    val fontFamily = FontFamilies.primary
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.Medium
                    val color = ColorResources.color(composer, 2131099834)
                    val style = androidx.compose.ui.text.TextStyle(platformStyle = androidx.compose.ui.text.PlatformTextStyle(includeFontPadding = false))
                    // The padding comes before align, so the centred child is the text together
                    // with its horizontal padding from the dimension resource.
                    val textModifier = with(boxScope) { modifier.padding(horizontal = DimensResources.dimension(composer, 2131165357).dp).align(androidx.compose.ui.Alignment.Center) }
                    composer.runComposable { androidx.compose.material.Text(text = text, modifier = textModifier, color = colorOf(color), fontSize = textUnitOf(fontSize), fontWeight = fontWeight, fontFamily = fontFamily, style = style) }
                    // endNode closes the node that startReusableNode opened, and the Text above is
                    // its only child.
                    composer.endNode()
                }
            }
            else -> {
                // Uses the same skip rule as kind 0.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fontFamily = FontFamilies.primary
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
                    val fontSize = TextUnits.sp(10)
                    val color = ColorResources.color(composer, 2131099804)
                    // No layout node or modifier is made here, so the text goes straight into
                    // whatever layout invokes this lambda.
                    composer.runComposable { androidx.compose.material.Text(text = text, color = colorOf(color), fontSize = textUnitOf(fontSize), fontWeight = fontWeight, fontFamily = fontFamily) }
                }
            }
        }
    }
}
