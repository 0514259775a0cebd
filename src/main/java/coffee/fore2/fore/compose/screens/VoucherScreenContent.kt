/*
 * Draws the voucher screen body as a content lambda taking PaddingValues, emitting a Column node
 * by hand through the composer. The column holds a search field, then either the search result
 * view while state.isSearching is set or a remembered lazy voucher list, and finally an optional
 * bottom button. isLoading decides whether the full safe-area padding or only its top inset is
 * applied, and is also passed on as the list's header flag. Each startReplaceGroup is matched by
 * endReplaceGroup and startReusableNode by endNode, so the slot table stays balanced on every
 * branch.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import coffee.fore2.fore.R
import colors.ColorResources
import helpers.ComposeHelpers
import resources.DimensResources
import resources.PainterResources
import strings.StringResources
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.utils.colorOf
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.utils.columnWeight

class VoucherScreenContent(
    val isLoading: Boolean,
    val state: VoucherListScreenState,
    val onPick: (Any) -> kotlin.Unit,
    val actions: SearchVoucherState,
    val onClose: (Any) -> kotlin.Unit,
    val onSubmit: (Any) -> kotlin.Unit,
    val items: List<Any>,
    val listState: LazyListState,
    val onSelect: (Any) -> kotlin.Unit,
    val onDelete: (Any) -> kotlin.Unit,
    val onRetry: () -> kotlin.Unit,
    val footer: BottomVoucherButtonState,
    val onFooterClick: () -> kotlin.Unit,
) : (PaddingValues, Composer, Int) -> kotlin.Unit {

    override fun invoke(p1: PaddingValues, p2: Composer, p3: Int) {
        val safeArea = p1
        val composer1 = p2
        val composerImpl = composer1
        // Adds the "padding changed" bits when the caller left them unset.
        val dirty = if ((p3 and 6) == 0) p3 or (if (composerImpl.changedInstance(safeArea)) 4 else 2) else p3
        // Skips only when the masked flags equal 18 and the composer allows skipping; e.g. p3 16
        // with unchanged padding gives dirty 18 and skips, while p3 0 gives dirty 2 and always
        // runs the body.
        if ((dirty and 0x13) == 18 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val shape = androidx.compose.ui.graphics.RectangleShape
            val outer: Modifier
            // Loading applies every side of the safe-area padding; otherwise only the top inset is
            // applied, leaving the other sides unpadded at this level.
            if (isLoading) {
                // The two branches use different group keys so their slots are kept apart when
                // isLoading flips.
                composerImpl.startReplaceGroup(1800929876)
                outer = modifier.fillMaxWidth(1.0f).background(colorOf(ColorResources.colorResource(composer1, R.color.white_bg)), shape).padding(
                    safeArea,
                )
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(1801119224)
                outer = modifier.fillMaxWidth(1.0f).background(colorOf(ColorResources.colorResource(composer1, R.color.white_bg)), shape).padding(top = safeArea.calculateTopPadding())
                composerImpl.endReplaceGroup()
            }

            // Column node: measure policy, locals, modifier and key hash are applied to the emitted node.
            val measurePolicy = composer1.runComposable { androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start) }
            val compositeKeyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val materialized = composer1.materialize(outer)
            val nodeFactory = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            // A new layout node is created on first insertion; on recomposition the existing node
            // is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composer1).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer1).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written when the node is new or the stored value differs from the
            // current hash.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer1).set(materialized, ComposeUiNode.SetModifier)

            composer1.runComposable { androidx.compose.foundation.layout.Spacer(
                modifier.fillMaxWidth(1.0f).height(DimensResources.dimensionResource(composer1, R.dimen.input_layout_spacing).dp)) }
            val fieldModifier = modifier.fillMaxWidth(1.0f).wrapContentHeight().padding(horizontal = DimensResources.dimensionResource(composer1, R.dimen.input_layout_space).dp)
            val searchIcon = PainterResources.painterResource(R.drawable.ic_info_search, composer1, 6)
            val hintText = StringResources.stringResource(composer1, R.string.search_your_voucher)
            // The search field shows state.searchText and receives onPick, two color resources and
            // a fixed changed-flags value.
            InputTextCard(
                fieldModifier,
                searchIcon,
                hintText,
                state.searchText,
                onPick,
                R.color.mdtp_red,
                R.color.gray_transparent,
                composer1,
                1769472,
            )
            composer1.runComposable { androidx.compose.foundation.layout.Spacer(
                modifier.fillMaxWidth(1.0f).height(DimensResources.dimensionResource(composer1, R.dimen.input_layout_space).dp)) }
            // While searching the lazy list is not composed at all; a colored spacer, the
            // VoucherList result and a trailing spacer take its place.
            if (state.isSearching) {
                composerImpl.startReplaceGroup(-476733422)
                composer1.runComposable { androidx.compose.foundation.layout.Spacer(
                    modifier.fillMaxWidth(1.0f).height(DimensResources.dimensionResource(composer1, R.dimen.input_layout_spacing).dp).background(colorOf(ColorResources.colorResource(composer1, 2131099747)), shape)) }
                // The search result: the found voucher's card, or the searching / not-found view.
                @Suppress("UNCHECKED_CAST")
                composer1.runComposable { VoucherList(actions, onClose as (android.os.Parcelable) -> Unit, onSubmit as (android.os.Parcelable) -> Unit, items as List<coffee.fore2.fore.data.model.VoucherModel>) }
                composer1.runComposable { androidx.compose.foundation.layout.Spacer(
                    columnWeight(modifier)) }
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(-476025940)
                val listModifier = columnWeight(
                    modifier.fillMaxWidth(1.0f),
                )
                composerImpl.startReplaceGroup(1647219327)
                // Plain or is used so every changed call runs and records its input each time;
                // short-circuiting would leave later comparisons unrecorded.
                val changed = composerImpl.changed(isLoading) or composerImpl.changed(state) or composerImpl.changed(items) or
                    composerImpl.changedInstance(onSelect) or composerImpl.changedInstance(onDelete) or composerImpl.changedInstance(onRetry)
                var content = composerImpl.rememberedValue()
                // Composer.Empty marks the first composition, when nothing is stored yet; e.g. a
                // new items list rebuilds the content object, while identical inputs reuse the
                // stored one.
                if (changed || content == androidx.compose.runtime.Composer.Empty) {
                    // isLoading is passed as the showHeader argument of the list content.
                    content = VoucherLazyListContent(
                        isLoading,
                        state,
                        items,
                        onSelect,
                        onDelete,
                        onRetry,
                    )
                    composerImpl.updateRememberedValue(content)
                }
                @Suppress("UNCHECKED_CAST")
                val listContent = content as (LazyListScope) -> kotlin.Unit
                composerImpl.endReplaceGroup()
                // LazyColumn takes the weighted modifier, the caller's listState and the
                // remembered content, so the scroll position is held in listState.
                composer1.runComposable { androidx.compose.foundation.lazy.LazyColumn(
                    modifier = listModifier,
                    state = listState,
                    content = listContent,
                ) }
                composerImpl.endReplaceGroup()
            }
            // This group is opened even when the button is hidden, so the slot layout after it
            // does not depend on showBottomButton.
            composerImpl.startReplaceGroup(1647426351)
            if (state.showBottomButton) {
                // The bottom use-voucher button, badged with the chosen voucher count.
                composer1.runComposable { ActionButtonWithText(footer.text, onFooterClick) }
            }
            composerImpl.endReplaceGroup()
            // Closes the column node opened by startReusableNode, after all children are emitted.
            composerImpl.endNode()
        }
    }
}
