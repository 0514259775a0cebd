/*
 * Emits the top bar's row content directly through the Composer rather than through a Box call. It
 * builds one layout node, 56dp high and aligned CenterStart, and fills it with a back IconButton
 * and a title Text. The steps run in a fixed order: the skip check, opening replaceable groups,
 * creating or reusing the node, setting its measure policy, density, layout direction and view
 * configuration, applying the modifier, emitting the children, and closing the groups at the end.
 * The back button calls onClickBackButton when predictedAddress is empty and onCloseSearch
 * otherwise.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package coffee.fore2.fore.uiparts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.utils.runComposable

import coffee.fore2.fore.R

import uimodel.AddressItemState

import groupsupport.GroupEnders

import nodesupport.NodeUpdaters

import coffee.fore2.fore.utils.FontFamilies

// Top app bar content: a back button and the title, laid out in a 56dp high box.
internal class TopBarContent(
    private val predictedAddress: List<AddressItemState>,
    private val onClickBackButton: () -> Unit,
    private val onCloseSearch: () -> Unit
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // Skips only when the masked flags equal 16 and the composer allows skipping. For example,
        // changed = 0x10 gives 0x10 and 0x51 = 0x10, so the group is skipped, while changed = 0x11
        // gives 0x11 and everything is re-emitted.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val alignment = Alignment.CenterStart
            val modifier = Modifier
            val boxModifier = modifier.height(56.dp)
            // The group keys are fixed numbers; these groups stay open until
            // GroupEnders.closeGroups runs at the end.
            composer.startReplaceableGroup(733328855)
            // Box measure policy with CenterStart alignment and propagateMinConstraints off,
            // remembered across recompositions.
            val measurePolicy = composer.runComposable { rememberBoxMeasurePolicy(alignment, false) }
            composer.startReplaceableGroup(-1323940314)
            val density: Density = composer.consume(LocalDensity)
            val layoutDirection: LayoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration: ViewConfiguration = composer.consume(LocalViewConfiguration)
            val nodeConstructor = ComposeUiNode.Constructor
            val boxContent = materializerOf(boxModifier)
            // Emitting a layout node requires the expected applier; any other applier is reported
            // through invalidApplier before the node is created.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only on first insertion; later recompositions reuse the
            // existing node in place.
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            // Updater.set writes a value when the node is inserted or the value has changed, so
            // unchanged settings cost nothing on recomposition.
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(density, ComposeUiNode.SetDensity)
            Updater<ComposeUiNode>(composer).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
            val updater = NodeUpdaters.setViewConfiguration(
                composer,
                viewConfiguration,
                ComposeUiNode.SetViewConfiguration,
                composer,
                "composer",
                composer
            )
            (boxContent as (androidx.compose.runtime.SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit).invoke(updater, composer, 0)
            // Group that holds the box's children, emitted after the modifier has been applied.
            composer.startReplaceableGroup(2058660585)
            composer.runComposable { IconButton(
                {
                    // predictedAddress is the list captured when this object was built, so the
                    // choice follows that list, not later edits.
                    if (predictedAddress.isEmpty()) onClickBackButton() else onCloseSearch()
                },
                content = SelectAddressScreenCmpSingletons.backIconLambda as @Composable () -> Unit
            ) }
            val title = composer.runComposable { stringResource(R.string.pilih_lokasi_pengiriman) }
            val fontFamily = FontFamilies.fontFamily
            val fontSize = 16.sp
            val fontWeight = FontWeight.ExtraBold
            val color = composer.runComposable { colorResource(R.color.colorPrimaryDark) }
            // The title spans the full box width and is centered on it. Because the box stacks its
            // children, the title is centered on the whole bar, not on the space after the button.
            val textModifier = modifier.fillMaxWidth()
            val textAlign = TextAlign.Center
            composer.runComposable { Text(
                title,
                textModifier,
                color,
                fontSize,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                textAlign = textAlign,
                maxLines = 1
            ) }
            GroupEnders.closeGroups(composer)
        }
    }

}
