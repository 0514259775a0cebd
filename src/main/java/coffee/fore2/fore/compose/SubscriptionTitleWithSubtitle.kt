/*
 * Renders a row with a title and an optional badge, as a composable lambda that takes a Composer
 * and a changed mask. It builds the Row layout node by hand, colours the title with selectedColor
 * or defaultColor according to selected, and pads it on both sides. When badge is not empty, a
 * rounded, bordered card 16dp high follows the title and shows the badge through
 * SubscriptionTextLambda kind 0. Both conditional parts sit in replaceable groups, so a
 * recomposition that adds or drops the badge keeps the composition's groups aligned.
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
import shapes.CornerShapes
import colors.ColorResources
import units.TextUnits
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.utils.colorOf
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.utils.textUnitOf

/**
 * selectedColor and defaultColor are colour values held as Longs and converted by colorOf;
 * selected chooses between them for the title text only.
 */
class SubscriptionTitleWithSubtitle(
    val selectedColor: Long,
    val defaultColor: Long,
    val badge: String,
    val title: String,
    val selected: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The whole row is skipped when the changed bits report no change and the composer is
        // skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
            val modifier = Modifier
            // The row policy starts children at the left and centres them vertically, so the title
            // and the badge share one centre line.
            val measurePolicy = composer.runComposable { androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, verticalAlignment) }
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(modifier)
            val factory = ComposeUiNode.Constructor
            // The row node is created on insertion and reused afterwards; its policy, locals and
            // modifier are set again on every pass.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash reaches the node only on insertion or when it differs from the
            // remembered value.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            val fontFamily = FontFamilies.primary
            val fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
            val fontSize = TextUnits.sp(12)
            val style = androidx.compose.ui.text.TextStyle(platformStyle = androidx.compose.ui.text.PlatformTextStyle(includeFontPadding = false))
            val titleColor = if (selected) selectedColor else defaultColor
            val startPadding = DimensResources.dimension(composer, 2131165358)
            // This group holds the badge-dependent end padding. Example: an empty badge gives the
            // title equal start and end padding from the same resource, while a non-empty badge
            // gives an end padding of 0, and the badge card supplies the trailing space instead.
            composer.startReplaceableGroup(634462506)
            // without a badge the title keeps the end padding itself
            val endPadding = if (badge.length == 0) DimensResources.dimension(composer, 2131165358) else 0f
            composer.endReplaceableGroup()
            // The title text carries both paddings, not the row, and the dimension values are used
            // as dp.
            val titleModifier = modifier.padding(start = startPadding.dp, end = endPadding.dp)
            composer.runComposable { androidx.compose.material.Text(text = title, modifier = titleModifier, color = colorOf(titleColor), fontSize = textUnitOf(fontSize), fontWeight = fontWeight, fontFamily = fontFamily, style = style) }
            // This second group wraps the optional badge, so the badge can appear or disappear
            // between recompositions.
            composer.startReplaceableGroup(634467056)
            if (badge.length > 0) {
                // The badge has a fixed 16dp height and a width that wraps its text; its end
                // padding uses the same dimension resource as the title's start padding.
                val badgeModifier = modifier.height(16.dp).wrapContentWidth().padding(start = DimensResources.dimension(composer, 2131165413).dp, end = DimensResources.dimension(composer, 2131165358).dp)
                val badgeColor = ColorResources.color(composer, 2131099817)
                // The card content is a remembered composable lambda around SubscriptionTextLambda
                // kind 0, which centres the badge text inside a box.
                composer.runComposable { androidx.compose.material.Card(
                    modifier = badgeModifier,
                    shape = CornerShapes.rounded(8),
                    backgroundColor = colorOf(badgeColor),
                    border = androidx.compose.foundation.BorderStroke(1.dp, colorOf(ColorResources.color(composer, 2131099834))),
                    content = androidx.compose.runtime.internal.rememberComposableLambda(-1849551215, true, SubscriptionTextLambda(badge, 0)) as @androidx.compose.runtime.Composable () -> Unit,
                ) }
            }
            composer.endReplaceableGroup()
            // endNode closes the row that startReusableNode opened, after the title and the
            // optional badge have been emitted.
            composer.endNode()
        }
    }
}
