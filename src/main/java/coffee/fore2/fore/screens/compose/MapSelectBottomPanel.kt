/*
 * Draws the body of the address-picking screen inside a full-size box: a search box across the
 * top, then either the item list or the map with a confirm button pinned to the bottom.
 * selectScreen fills the fields with its arguments and hands the instance to the Scaffold as
 * content. invoke then passes the list fields to itemList or the map fields to mapView, depending
 * only on showList.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package coffee.fore2.fore.screens.compose

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import buttons.StyledButtons
import app.callbacks.DateUtils
import coffee.fore2.fore.uiparts.AddressBoxState
import coffee.fore2.fore.uiparts.ButtonStyle
import com.google.android.gms.maps.model.LatLng
import callbacks.AddressSelectionHandler
import app.parcel.ImageLoader
import resources.DimensResources
import search.SearchBoxes
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Alignment

/**
 * The fields are positional: selectScreen passes title as label, enabled as isChecked,
 * onMarkerMoved as onItemSelected, onLocationPicked as mapContent and onSecondaryClick as
 * onConfirm, so a reorder here must be matched there.
 */
class MapSelectBottomPanel(
    val label: String,
    val onValueChange: (String) -> Unit,
    val onDismiss: () -> Unit,
    val showList: Boolean,
    val isChecked: Boolean,
    val items: List<*>,
    val onItemSelected: Function1<*, *>,
    val mapState: AddressBoxState,
    val center: LatLng?,
    val mapContent: Function2<*, *, *>,
    val onConfirm: () -> Unit
) : AddressSelectionHandler {

    override fun invoke(
        padding: Any?,
        composer: Any?,
        changed: Any?
    ): Any {
        val composerArg = composer as Composer
        val dirty = (changed as Number).toInt()

        // This skips only when bit 4 of changed is set, bit 0 is clear and the composer allows
        // skipping. For example, changed = 16 skips, while 17 or 0 rebuilds the box.
        if ((dirty and 0x11) == 16 && composerArg.skipping) {
            composerArg.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.Modifier
            val fillMaxSize = modifier.fillMaxSize()
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val composerImpl = composerArg
            val compositeKey = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val materialized = composerArg.materialize(fillMaxSize)
            val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor

            // Start the box node, creating it when inserting or reusing it otherwise
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerArg).set(boxPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerArg).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKey = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only for a newly created node or when it differs from the
            // remembered one, so an unchanged node is not written again.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKey) {
                DateUtils.updateCompositeKeyHash(compositeKey, composerImpl, compositeKey, setCompositeKey)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerArg).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)

            val boxScope = BoxScopeInstance
            val startPadding = DimensResources.dimensionResource(composerArg, 2131165358)
            val bottomPadding = DimensResources.dimensionResource(composerArg, 2131165359)
            // The end inset reads the same dimension resource as the start, so the search box is
            // inset equally on both sides, while the bottom inset uses a second resource.
            val searchModifier = modifier.padding(start = Dp(startPadding), end = Dp(DimensResources.dimensionResource(composerArg, 2131165358)), bottom = Dp(bottomPadding))
            val hint = ImageLoader.stringResource(composerArg, 2132017702)

            SearchBoxes.SearchBoxContainer(
                searchModifier,
                label,
                hint,
                onValueChange,
                onDismiss,
                composerArg,
                0,
                0
            )

            // Each branch sits in a replace group with its own key, so flipping showList drops one
            // branch's slots and builds the other afresh, and the map's remembered camera state
            // does not survive a switch to the list.
            if (showList) {

                composerImpl.startReplaceGroup(878187170)

                itemList(
                    isChecked,
                    items,
                    onItemSelected,
                    composerArg,
                    0
                )

                composerImpl.endReplaceGroup()

            } else {

                composerImpl.startReplaceGroup(878408572)

                mapView(
                    mapState,
                    center,
                    mapContent,
                    composerArg,
                    0
                )

                val style = ButtonStyle.PRIMARY
                val confirmText = ImageLoader.stringResource(composerArg, coffee.fore2.fore.R.string.confirm)

                // As a box child aligned BottomCenter with full width, the button is drawn over
                // the lower edge of whatever mapView placed in the box, rather than below it.
                StyledButtons.styledButton(
                    style,
                    with(boxScope) { modifier.fillMaxWidth(1f).align(Alignment.BottomCenter) }.padding(start = Dp(DimensResources.dimensionResource(composerArg, 2131165358)), end = Dp(DimensResources.dimensionResource(composerArg, 2131165358)), bottom = Dp(DimensResources.dimensionResource(composerArg, 2131165358))),
                    confirmText,
                    0L,
                    0f,
                    0f,
                    onConfirm,
                    false,
                    composerArg,
                    6,
                    184
                )

                composerImpl.endReplaceGroup()
            }

            // This closes the box node opened above. Each startReusableNode needs exactly one
            // endNode, and both branches close their replace groups before this point.
            composerImpl.endNode()
        }

        return Unit
    }
}
