package coffee.fore2.fore.compose.screens

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import coffee.fore2.fore.compose.ToggleStateAction
import common.ComposeOutlines
import common.TwoArgAction

/**
 * Column content of the catalog screen: the search section while [isRefreshing] is set,
 * otherwise the pull-to-refresh product list with its quick cart sheet and the cart dock.
 */
class CatalogContentLambda(
    val catalogState: CatalogScreenStates,
    val viewModel: ProductActions,
    val isRefreshing: MutableState<Boolean>
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val `$this$ColumnScope` = p0 as androidx.compose.foundation.layout.P_2
        val composer = p1 as ComposerImpl
        val flags = (p2 as Number).toInt()
        // Compose passes changed-bits in flags; when they equal 16 and the composer reports it can
        // skip, nothing here changed and the group is skipped instead of recomposed.
        if ((flags and 0x11) != 16 || !composer.E()) {
            composer.Y(-141707454)
            val search = catalogState.search
            val empty = androidx.compose.runtime.h_2.a
            // A non-empty query starts an effect keyed on Unit, so it runs once while the query
            // stays non-empty and is cancelled when the query is cleared.
            if (search.query.length > 0) {
                composer.Y(-141704554)
                var effect = composer.N()
                // The effect block is remembered: built once on the first composition, then read
                // back from the slot table on later passes.
                if (effect === empty) {
                    effect = `CatalogScreenCmpKt$CatalogScreenCmp$1$1$1`(isRefreshing, null)
                    composer.i0(effect)
                }
                val block = effect as Function2<Any?, Any?, Any?>
                composer.q(false)
                androidx.compose.runtime.c_2.g(composer, Unit, block)
            }
            composer.q(false)
            // While this flag is set the search section replaces the whole list, sheet and dock;
            // none of their remembered state is kept in the meantime.
            if (isRefreshing.value) {
                composer.Y(-97735306)
                SectionStates.CatalogSection(0, composer, search.query, search.data, catalogState.searchOptions)
                composer.q(false)
            } else {
                composer.Y(-97466846)
                val listState = androidx.compose.foundation.lazy.o.a(composer)

                // Whether the quick cart sheet is shown
                composer.Y(-141690211)
                var sheetState = composer.N()
                // The sheet flag starts false and lives in the slot table, so it survives
                // recompositions but resets once this branch leaves the composition.
                if (sheetState === empty) {
                    sheetState = androidx.compose.runtime.c_2.O(false, androidx.compose.runtime.P_2.k)
                    composer.i0(sheetState)
                }
                val showSheet = sheetState as MutableState<Boolean>
                composer.q(false)

                // Refresh
                composer.Y(-141685514)
                val onRefresh: Function0<Unit> = run {
                    val changed = composer.h(viewModel)
                    var value = composer.N()
                    // The callback is rebuilt when the view model instance changes, so it never
                    // holds a stale view model; otherwise the cached one is reused.
                    if (changed || value === empty) {
                        value = CatalogAction(viewModel, 6)
                        composer.i0(value)
                    }
                    value as Function0<Unit>
                }
                composer.q(false)

                // The refresh state is driven by catalogState.refreshing, and the indicator below
                // reads the same flag so both stay in step.
                val pullRefreshState = androidx.compose.material.pullrefresh.c_2.b(catalogState.refreshing, onRefresh, composer)
                val modifier = androidx.compose.ui.m_2.a

                // Column node
                val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                    androidx.compose.foundation.layout.g_2.c,
                    androidx.compose.ui.b_2.w,
                    composer,
                    0
                )
                val columnHash = composer.P
                val columnLocals = composer.m()
                val columnModifier = androidx.compose.ui.a_2.c(composer, modifier)
                val createNode = androidx.compose.ui.node.g_2.b
                // Node setup order matters: start the node, create it on first insertion or reuse
                // it, then apply measure policy, locals, key hash and modifier.
                composer.c0()
                if (composer.O) {
                    composer.l(createNode)
                } else {
                    composer.l0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.c_2.W(composer, columnPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.c_2.W(composer, columnLocals, setLocals)
                val setKeyHash = androidx.compose.ui.node.g_2.i
                // The key hash is only written when the node is new or the stored hash differs,
                // which avoids needless node updates.
                if (composer.O || composer.N() != columnHash) {
                    ComposeOutlines.applyKeyHash(columnHash, composer, columnHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.g_2.c
                androidx.compose.runtime.c_2.W(composer, columnModifier, setModifier)

                // Pull-to-refresh box node
                val boxModifier = androidx.compose.material.pullrefresh.c_2.a(
                    androidx.compose.animation.s_2.E(modifier),
                    pullRefreshState
                )
                // The box wraps the list with the pull-refresh modifier so drag gestures on the
                // list feed pullRefreshState.
                val boxPolicy = androidx.compose.foundation.layout.k_2.e(androidx.compose.ui.b_2.a, false)
                val boxHash = composer.P
                val boxLocals = composer.m()
                val boxNodeModifier = androidx.compose.ui.a_2.c(composer, boxModifier)
                composer.c0()
                if (composer.O) {
                    composer.l(createNode)
                } else {
                    composer.l0()
                }
                androidx.compose.runtime.c_2.W(composer, boxPolicy, setMeasurePolicy)
                androidx.compose.runtime.c_2.W(composer, boxLocals, setLocals)
                if (composer.O || composer.N() != boxHash) {
                    ComposeOutlines.applyKeyHash(boxHash, composer, boxHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.W(composer, boxNodeModifier, setModifier)
                val boxScope = androidx.compose.foundation.layout.n_2.a

                // Show sheet
                composer.Y(1829158709)
                val onShowSheet: Function0<Unit> = run {
                    var value = composer.N()
                    // The toggle holds only showSheet, so it has no inputs to watch and is cached
                    // without a changed check.
                    if (value === empty) {
                        value = ToggleStateAction(showSheet, 1)
                        composer.i0(value)
                    }
                    value as Function0<Unit>
                }
                composer.q(false)

                // The list is composed before the sheet and the indicator so those draw above it
                // inside the box.
                SectionStates.ProductList(listState, catalogState, viewModel, onShowSheet, composer, 3072)

                composer.Y(1829161832)
                // The sheet is only composed while showSheet is true; dismissing it leaves the
                // composition entirely.
                if (showSheet.value) {
                    // Product click
                    composer.Y(1829167115)
                    val onProductClick: Function1<Any?, Unit> = run {
                        val changed = composer.h(viewModel)
                        var value = composer.N()
                        if (changed || value === empty) {
                            value = CatalogInputAction(viewModel, 3)
                            composer.i0(value)
                        }
                        value as Function1<Any?, Unit>
                    }
                    composer.q(false)

                    // Quantity change
                    composer.Y(1829170243)
                    val onQuantityChange: Function1<Any?, Unit> = run {
                        val changed = composer.h(viewModel)
                        var value = composer.N()
                        if (changed || value === empty) {
                            value = CatalogInputAction(viewModel, 4)
                            composer.i0(value)
                        }
                        value as Function1<Any?, Unit>
                    }
                    composer.q(false)

                    // Dismiss
                    composer.Y(1829173277)
                    val onDismiss: Function0<Unit> = run {
                        val changed = composer.h(viewModel)
                        var value = composer.N()
                        if (changed || value === empty) {
                            // Dismiss gets both the view model and showSheet so that closing the
                            // sheet can also reset the flag.
                            value = TwoArgAction(12, viewModel, showSheet)
                            composer.i0(value)
                        }
                        value as Function0<Unit>
                    }
                    composer.q(false)

                    SectionStates.MainQuickCartSheet(catalogState.quickCart, onProductClick, onQuantityChange, onDismiss, composer, 0)
                }
                composer.q(false)

                // The indicator is aligned inside the box scope, which places it over the list.
                val indicatorModifier = boxScope.a(modifier, androidx.compose.ui.b_2.c)
                androidx.compose.material.pullrefresh.b_2.a(
                    catalogState.refreshing,
                    pullRefreshState,
                    indicatorModifier,
                    0L,
                    0L,
                    false,
                    composer,
                    64,
                    56
                )
                // This closes the box node group that was opened for the pull-refresh box.
                composer.q(true)

                composer.Y(-1670407162)
                val cartSummary = catalogState.cartSummary
                val count = cartSummary.count
                // The cart dock is only shown when the cart holds at least one item; a zero or
                // negative count hides it.
                if (count > 0) {
                    // Clear cart
                    composer.Y(-1670399274)
                    val onClearCart: Function0<Unit> = run {
                        val changed = composer.h(viewModel)
                        var value = composer.N()
                        if (changed || value === empty) {
                            value = CatalogAction(viewModel, 7)
                            composer.i0(value)
                        }
                        value as Function0<Unit>
                    }
                    composer.q(false)

                    val total = cartSummary.total
                    SectionStates.MainCartDockSection(catalogState.cartDock, count, total, onClearCart, composer, 0)
                }
                // Closes the remaining open groups, including the column node.
                androidx.compose.animation.s_2.y(composer, false, true, false)
            }
        } else {
            // Skipped pass: the composer leaves the previous output in place.
            composer.S()
        }
        return Unit
    }
}
