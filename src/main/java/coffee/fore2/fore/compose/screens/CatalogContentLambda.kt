/*
 * Composes the catalog column from catalogState, viewModel and the shared isRefreshing flag. That
 * flag picks the branch and is also handed to the search-mode effect. Callbacks are cached in the
 * composer's slot table through rememberedValue and updateRememberedValue, and most are rebuilt
 * only when changed(viewModel) reports a new view model. The column and box nodes are emitted by
 * hand: start a reusable node, create or reuse it, then push the measure policy, composition
 * locals, key hash and modifier. Each startReplaceGroup must meet its endReplaceGroup in the same
 * order on every pass, or later slot lookups go out of step.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import coffee.fore2.fore.compose.ToggleStateAction
import helpers.ComposeHelpers
import common.TwoArgAction
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import coffee.fore2.fore.utils.runComposable
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.material.pullrefresh.pullRefresh
import coffee.fore2.fore.utils.closeLevels
import coffee.fore2.fore.utils.columnWeight

/**
 * Column content of the catalog screen: the search section while [isRefreshing] is set,
 * otherwise the pull-to-refresh product list with its quick cart sheet and the cart dock.
 */
class CatalogContentLambda(
    val catalogState: CatalogScreenStates,
    val viewModel: ProductActions,
    val isRefreshing: MutableState<Boolean>
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * p0 is the column scope, p1 the composer and p2 the changed-flag bits. The result is always
     * Unit.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val `$this$ColumnScope` = p0 as androidx.compose.foundation.layout.ColumnScope
        val composer = p1 as Composer
        val flags = (p2 as Number).toInt()
        // The body is skipped only when the masked bits equal 16 and the composer allows skipping.
        // For example, flags 16 with skipping true goes to skipToGroupEnd, while flags 17, or a
        // composer that is not skipping, recomposes.
        if ((flags and 0x11) != 16 || !composer.skipping) {
            composer.startReplaceGroup(-141707454)
            val search = catalogState.search
            val empty = androidx.compose.runtime.Composer.Empty
            // The effect is keyed on Unit and its block is remembered once. It starts when the
            // query first becomes non-empty and is not restarted while the query stays non-empty.
            if (search.query.length > 0) {
                composer.startReplaceGroup(-141704554)
                var effect = composer.rememberedValue()
                // Composer.Empty marks a slot that was never written, so the block is built on the
                // first pass only and reused afterwards.
                if (effect === empty) {
                    effect = CatalogSearchModeEffect(isRefreshing, null)
                    composer.updateRememberedValue(effect)
                }
                val block = effect as Function2<Any?, Any?, Any?>
                composer.endReplaceGroup()
                composer.runComposable { androidx.compose.runtime.LaunchedEffect(Unit, block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit) }
            }
            composer.endReplaceGroup()
            // isRefreshing.value is read here, so any write to that state recomposes this lambda
            // into the other branch.
            if (isRefreshing.value) {
                composer.startReplaceGroup(-97735306)
                SectionStates.CatalogSection(0, composer, search.query, search.data, catalogState.searchOptions)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-97466846)
                val listState = composer.runComposable { androidx.compose.foundation.lazy.rememberLazyListState() }

                // Whether the quick cart sheet is shown
                composer.startReplaceGroup(-141690211)
                // The flag lives in the slot table. It survives recomposition but starts again at
                // false if this branch leaves composition and comes back.
                var sheetState = composer.rememberedValue()
                if (sheetState === empty) {
                    sheetState = androidx.compose.runtime.mutableStateOf(false, androidx.compose.runtime.structuralEqualityPolicy())
                    composer.updateRememberedValue(sheetState)
                }
                val showSheet = sheetState as MutableState<Boolean>
                composer.endReplaceGroup()

                // Refresh
                composer.startReplaceGroup(-141685514)
                val onRefresh: Function0<Unit> = run {
                    // changed(viewModel) stores the current view model and reports whether it
                    // differs from the last pass. A new view model therefore replaces the cached
                    // refresh action, while an unchanged one keeps it.
                    val changed = composer.changed(viewModel)
                    var value = composer.rememberedValue()
                    if (changed || value === empty) {
                        value = CatalogAction(viewModel, 6)
                        composer.updateRememberedValue(value)
                    }
                    value as Function0<Unit>
                }
                composer.endReplaceGroup()

                // pullRefreshLoading is read on each pass, so the refresh state follows the screen
                // state while onRefresh stays the cached instance.
                val pullRefreshState = composer.runComposable { androidx.compose.material.pullrefresh.rememberPullRefreshState(catalogState.pullRefreshLoading, onRefresh) }
                val modifier = androidx.compose.ui.Modifier

                // Column node
                val columnPolicy = composer.runComposable { androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start) }
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnModifier = composer.materialize(modifier)
                val createNode = ComposeUiNode.Constructor
                // On the first composition inserting is true and a new ComposeUiNode is created.
                // On later passes useNode reuses the existing node, and each Updater.set writes
                // only values that differ from the stored ones.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(createNode)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written when the node is new or when the remembered hash differs
                // from the current compound key.
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    ComposeHelpers.applyKeyHash(columnHash, composer, columnHash, setKeyHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)

                // Pull-to-refresh box node
                val boxModifier = columnWeight(modifier).pullRefresh(pullRefreshState)
                val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val boxNodeModifier = composer.materialize(boxModifier)
                // The box node is started while the column node is still open, which makes it the
                // column's child. It stays open until endNode below.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(createNode)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    ComposeHelpers.applyKeyHash(boxHash, composer, boxHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(boxNodeModifier, setModifier)
                val boxScope = androidx.compose.foundation.layout.BoxScopeInstance

                // Show sheet
                composer.startReplaceGroup(1829158709)
                // This action is built once with no key. It captures showSheet, which is itself
                // remembered, so the cached instance keeps referring to the live state.
                val onShowSheet: Function0<Unit> = run {
                    var value = composer.rememberedValue()
                    if (value === empty) {
                        value = ToggleStateAction(showSheet, 1)
                        composer.updateRememberedValue(value)
                    }
                    value as Function0<Unit>
                }
                composer.endReplaceGroup()

                SectionStates.ProductList(listState, catalogState, viewModel, onShowSheet, composer, 3072)

                composer.startReplaceGroup(1829161832)
                // Group 1829161832 is opened whether or not the sheet shows, so the slots after it
                // line up in both cases. The three sheet callbacks exist only while showSheet is
                // true.
                if (showSheet.value) {
                    // Product click
                    composer.startReplaceGroup(1829167115)
                    val onProductClick: Function1<Any?, Unit> = run {
                        val changed = composer.changed(viewModel)
                        var value = composer.rememberedValue()
                        if (changed || value === empty) {
                            value = CatalogInputAction(viewModel, 3)
                            composer.updateRememberedValue(value)
                        }
                        value as Function1<Any?, Unit>
                    }
                    composer.endReplaceGroup()

                    // Quantity change
                    composer.startReplaceGroup(1829170243)
                    val onQuantityChange: Function1<Any?, Unit> = run {
                        val changed = composer.changed(viewModel)
                        var value = composer.rememberedValue()
                        if (changed || value === empty) {
                            value = CatalogInputAction(viewModel, 4)
                            composer.updateRememberedValue(value)
                        }
                        value as Function1<Any?, Unit>
                    }
                    composer.endReplaceGroup()

                    // Dismiss
                    composer.startReplaceGroup(1829173277)
                    val onDismiss: Function0<Unit> = run {
                        val changed = composer.changed(viewModel)
                        var value = composer.rememberedValue()
                        if (changed || value === empty) {
                            // The dismiss action captures both the view model and showSheet. Only
                            // viewModel is checked, because showSheet is the same remembered state
                            // on every pass.
                            value = TwoArgAction(12, viewModel, showSheet)
                            composer.updateRememberedValue(value)
                        }
                        value as Function0<Unit>
                    }
                    composer.endReplaceGroup()

                    SectionStates.MainQuickCartSheet(catalogState.quickCart, onProductClick, onQuantityChange, onDismiss, composer, 0)
                }
                composer.endReplaceGroup()

                // align is a BoxScope member, so it is resolved through BoxScopeInstance to place
                // the indicator at the top centre of the pull-refresh box.
                val indicatorModifier = with(boxScope) { modifier.align(androidx.compose.ui.Alignment.TopCenter) }
                composer.runComposable { androidx.compose.material.pullrefresh.PullRefreshIndicator(refreshing = catalogState.pullRefreshLoading,
                    state = pullRefreshState,
                    modifier = indicatorModifier) }
                // This closes the box node only. The column node stays open, so the dock below
                // becomes its next child.
                composer.endNode()

                composer.startReplaceGroup(-1670407162)
                val cartSummary = catalogState.cartCount
                val count = cartSummary.total
                // The dock is shown only for a positive cart total. With a total of 0 the group is
                // still opened and closed, but it stays empty.
                if (count > 0) {
                    // Clear cart
                    composer.startReplaceGroup(-1670399274)
                    val onClearCart: Function0<Unit> = run {
                        val changed = composer.changed(viewModel)
                        var value = composer.rememberedValue()
                        if (changed || value === empty) {
                            value = CatalogAction(viewModel, 7)
                            composer.updateRememberedValue(value)
                        }
                        value as Function0<Unit>
                    }
                    composer.endReplaceGroup()

                    val total = cartSummary.price
                    SectionStates.MainCartDockSection(catalogState.cartDock, count, total, onClearCart, CatalogAction(viewModel, 8), composer, 0)
                }
                // Group -1670407162, group -97466846 and the column node opened in this branch are
                // still open at this point. This is the branch's last call, and nothing else in
                // the branch closes them.
                closeLevels(composer, false, true, false)
            }
        } else {
            // The previous output of this group is left in place unchanged.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
