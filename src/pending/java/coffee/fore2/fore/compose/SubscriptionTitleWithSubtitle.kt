package coffee.fore2.fore.compose

import androidx.compose.material.F0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import coffee.fore2.fore.utils.FontFamilies
import resources.DimensResources
import shapes.CornerShapes
import colors.ColorResources
import units.TextUnits

/**
 * Renders a row with the title and, only when badge is non-empty, a rounded bordered badge after
 * it.
 */
class SubscriptionTitleWithSubtitle(
    val selectedColor: Long,
    val defaultColor: Long,
    val badge: String,
    val title: String,
    val selected: Boolean
) : Function2<Composer, Int, Unit> {
    /**
     * Same skip rule as the other lambdas: changed bits 0 and 1 equal to 2 with a skipping
     * composer means no inputs changed.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val verticalAlignment = androidx.compose.ui.b_2.t
            val modifier = Modifier
            val measurePolicy = androidx.compose.foundation.layout.V_2.a(
                androidx.compose.foundation.layout.g_2.a,
                verticalAlignment,
                composer,
                48
            )
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(modifier)
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            val fontFamily = FontFamilies.primary
            val fontWeight = androidx.compose.ui.text.font.r_2.r
            val fontSize = TextUnits.sp(12)
            val style = androidx.compose.ui.text.K_2(
                0L, 0L, null, null, 0L, 0, 0L,
                androidx.compose.ui.text.w_2(false), 16252927
            )
            // selected only switches the title colour; layout is the same either way.
            val titleColor = if (selected) selectedColor else defaultColor
            val startPadding = DimensResources.dimension(composer, 2131165358)
            // The replaceable group keeps the conditional padding read in a stable slot, so
            // toggling the badge between empty and non-empty doesn't shift later slots.
            composer.startReplaceableGroup(634462506)
            // without a badge the title keeps the end padding itself
            val endPadding = if (badge.length == 0) DimensResources.dimension(composer, 2131165358) else 0f
            composer.endReplaceableGroup()
            val titleModifier = androidx.compose.foundation.layout.b_2.v(modifier, startPadding, 0.0f, endPadding, 0.0f, 10)
            F0_2.b(
                title, titleModifier, titleColor, fontSize, null, fontWeight, fontFamily, 0L, null, null, 0L, 0,
                false, 0, 0, null, style, composer, 1772544, 0, 65424
            )
            // Group keys 634462506 and 634467056 must stay distinct and fixed; the badge being
            // present or absent changes this group's contents between recompositions.
            composer.startReplaceableGroup(634467056)
            // An empty badge emits nothing, and the title then carries the end padding instead.
            if (badge.length > 0) {
                val badgeModifier = androidx.compose.foundation.layout.b_2.v(
                    androidx.compose.foundation.layout.Z_2.s(androidx.compose.foundation.layout.Z_2.e(modifier, 16), 3),
                    DimensResources.dimension(composer, 2131165413),
                    0.0f,
                    DimensResources.dimension(composer, 2131165358),
                    0.0f,
                    10
                )
                val badgeColor = ColorResources.color(composer, 2131099817)
                androidx.compose.material.g_2.d(
                    badgeModifier,
                    CornerShapes.rounded(8),
                    badgeColor,
                    androidx.compose.foundation.d_2.a(ColorResources.color(composer, 2131099834), 1),
                    0.0f,
                    androidx.compose.runtime.internal.b_2.d(-1849551215, SubscriptionTextLambda(badge, 0), composer),
                    composer,
                    1572864,
                    40
                )
            }
            composer.endReplaceableGroup()
            // Closes the row node opened by startReusableNode; both replaceable groups must
            // already be ended.
            composer.endNode()
        }
    }
}
