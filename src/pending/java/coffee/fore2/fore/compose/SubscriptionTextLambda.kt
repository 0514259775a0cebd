package coffee.fore2.fore.compose

import androidx.compose.material.F0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import coffee.fore2.fore.utils.FontFamilies
import resources.DimensResources
import colors.ColorResources
import units.TextUnits

// kind 0 draws the text centred in a box, any other kind draws the plain text
class SubscriptionTextLambda(val text: String, val kind: Int) : Function2<Composer, Int, Unit> {
    /**
     * Bits 0 and 1 of changed hold the parent's change state; the value 2 with a skipping composer
     * means nothing changed, so the group is skipped.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val measurePolicy = androidx.compose.foundation.layout.k_2.e(androidx.compose.ui.b_2.a, false)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    // Node creation follows the fixed Compose order: create on insert, reuse
                    // otherwise, then set measure policy, locals, key hash and modifier before
                    // children are emitted.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is reapplied only on insert or when it differs from the
                    // remembered value, avoiding a node update on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val boxScope = androidx.compose.foundation.layout.n_2.a
                    val fontSize = TextUnits.sp(11)
                    val fontFamily = FontFamilies.primary
                    val fontWeight = androidx.compose.ui.text.font.r_2.q
                    val color = ColorResources.color(composer, 2131099834)
                    val style = androidx.compose.ui.text.K_2(
                        0L, 0L, null, null, 0L, 0, 0L,
                        androidx.compose.ui.text.w_2(false), 16252927
                    )
                    // The text is horizontally padded by a dimension resource and aligned inside
                    // the box; only kind 0 wraps it this way.
                    val textModifier = boxScope.a(
                        androidx.compose.foundation.layout.b_2.t(
                            modifier,
                            DimensResources.dimension(composer, 2131165357),
                            0.0f,
                            2
                        ),
                        androidx.compose.ui.b_2.i
                    )
                    F0_2.b(
                        text, textModifier, color, fontSize, null, fontWeight, fontFamily, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 1772544, 0, 65424
                    )
                    // endNode must pair with startReusableNode above, otherwise the composer's
                    // node stack is left unbalanced.
                    composer.endNode()
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fontFamily = FontFamilies.primary
                    val fontWeight = androidx.compose.ui.text.font.r_2.p
                    val fontSize = TextUnits.sp(10)
                    val color = ColorResources.color(composer, 2131099804)
                    F0_2.b(
                        text, null, color, fontSize, null, fontWeight, fontFamily, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 1772544, 0, 130962
                    )
                }
            }
        }
    }
}
