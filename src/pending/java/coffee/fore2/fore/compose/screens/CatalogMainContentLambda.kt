/*
 * Builds the main catalog lazy list in a fixed order: a slot given the filter and sort states, a
 * sticky header, an optional favorites block, an optional suggestions block, a list composable,
 * then each product group. Most of the state objects are only handed on to StickyHeaderContent.
 * catalogState decides which blocks appear and supplies the groups, and handler goes to the
 * product rows. The order of the add calls is the order of rows on screen.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import coffee.fore2.fore.utils.addItem

class CatalogMainContentLambda(
    val catalogState: CatalogScreenStates,
    val filterState: MutableState<Any?>,
    val sortState: MutableState<Any?>,
    val selectedState: MutableState<Any?>,
    val listState: androidx.compose.foundation.lazy.LazyListState,
    val expandedState: MutableState<Any?>,
    val scope: CoroutineScope,
    val dialogState: MutableState<Any?>,
    val bannerState: MutableState<Any?>,
    val selectedTab: Ref.ObjectRef<Any?>,
    val scrollIndex: Ref.IntRef,
    val gridState: androidx.compose.foundation.lazy.LazyListState,
    val handler: ProductActions
) : (Any?) -> Unit {

    override fun invoke(receiver: Any?) {
        val lazyListScope = receiver as androidx.compose.foundation.lazy.LazyListScope
        addItem(
            lazyListScope,
            composableLambdaInstance(
                -1015353369,
                true,
                ScreenSlotLambda(0, filterState, sortState)
            )
        )
        val stickyHeader = composableLambdaInstance(
            1235228458,
            true,
            StickyHeaderContent(
                selectedState,
                listState,
                catalogState,
                expandedState,
                scope,
                filterState,
                dialogState,
                bannerState,
                selectedTab,
                scrollIndex,
                gridState
            )
        )
        // Record the position of the sticky header before adding it
        lazyListScope.stickyHeader { _ -> stickyHeader.invoke(this, androidx.compose.runtime.currentComposer, 0) }
        val favorite = catalogState.favoriteState
        // Favorites appear when non-empty, unless they are labelled "Recommended" while
        // suggestions exist. With that label and two suggestions they are left out; with the same
        // label and no suggestions they are shown.
        if (!favorite.states.isEmpty() && (favorite.label != "Recommended" || catalogState.productSuggestionState.isEmpty())) {
            addItem(
                lazyListScope,
                composableLambdaInstance(
                    -308944190,
                    true,
                    ProductListItemContent(
                        catalogState,
                        handler,
                        0
                    )
                )
            )
            // The greeting composable follows the favorites only when they are shown.
            addItem(lazyListScope, ScreenComposables.greetingComposable)
        }
        if (!catalogState.productSuggestionState.isEmpty()) {
            addItem(
                lazyListScope,
                composableLambdaInstance(
                    972246713,
                    true,
                    ProductListItemContent(
                        catalogState,
                        handler,
                        1
                    )
                )
            )
            // The detail composable is added only together with the suggestions.
            addItem(lazyListScope, ScreenComposables.detailComposable)
        }
        addItem(lazyListScope, ScreenComposables.listComposable)
        // Each product group adds its own name header, one row per product and a bottom bar item,
        // so n groups add n bottom bars.
        catalogState.productStates.forEach { items ->
            addItem(
                lazyListScope,
                composableLambdaInstance(
                    548000354,
                    true,
                    ProductNameContent(
                        items,
                        0
                    )
                )
            )
            // Rows have no keys, and their content type comes from MainItemsType3 over the group.
            lazyListScope.items(
                items.size,
                null,
                MainItemsType3(MainItemsType1.INSTANCE, items),
                composableLambdaInstance(
                    -632812321,
                    true,
                    MainItemsType4(items, handler)
                ) as @Composable LazyItemScope.(Int) -> Unit
            )
            lazyListScope.item(content = ScreenComposables.bottomBarComposable as @Composable LazyItemScope.() -> Unit)
        }
    }
}
