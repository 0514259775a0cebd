package coffee.fore2.fore.compose.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Builds the catalog lazy list in this order: the filter slot, the sticky tab header, favourites,
 * suggestions, then each product group.
 */
class CatalogMainContentLambda(
    val catalogState: CatalogScreenStates,
    val filterState: X_2<Any?>,
    val sortState: X_2<Any?>,
    val selectedState: X_2<Any?>,
    val listState: androidx.compose.foundation.lazy.m_2,
    val expandedState: X_2<Any?>,
    val scope: CoroutineScope,
    val dialogState: X_2<Any?>,
    val bannerState: X_2<Any?>,
    val selectedTab: Ref.ObjectRef<Any?>,
    val scrollIndex: Ref.IntRef,
    val gridState: androidx.compose.foundation.lazy.m_2,
    val handler: ProductActions
) : (Any?) -> Unit {

    override fun invoke(receiver: Any?) {
        val lazyListScope = receiver as androidx.compose.foundation.lazy.f_2
        androidx.compose.animation.s_2.g(
            lazyListScope,
            a_2(
                -1015353369,
                ScreenSlotLambda(0, filterState, sortState),
                true
            )
        )
        val stickyHeader = a_2(
            1235228458,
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
            ),
            true
        )
        // Record the position of the sticky header before adding it
        var headerIndexes = lazyListScope.c
        if (headerIndexes == null) {
            headerIndexes = ArrayList<Int>()
            lazyListScope.c = headerIndexes
        }
        headerIndexes.add(lazyListScope.b.c)
        lazyListScope.m(stickyHeader)
        val favorite = catalogState.favoriteState
        // Favourites are shown when they are non-empty, unless they are labelled "Recommended"
        // while suggestions exist. That case avoids showing duplicate recommendations.
        if (!favorite.states.isEmpty() && (favorite.label != "Recommended" || catalogState.productSuggestionState.isEmpty())) {
            androidx.compose.animation.s_2.g(
                lazyListScope,
                a_2(
                    -308944190,
                    ProductListItemContent(
                        catalogState,
                        handler,
                        0
                    ),
                    true
                )
            )
            androidx.compose.animation.s_2.g(lazyListScope, ScreenComposables.greetingComposable)
        }
        if (!catalogState.productSuggestionState.isEmpty()) {
            androidx.compose.animation.s_2.g(
                lazyListScope,
                a_2(
                    972246713,
                    ProductListItemContent(
                        catalogState,
                        handler,
                        1
                    ),
                    true
                )
            )
            androidx.compose.animation.s_2.g(lazyListScope, ScreenComposables.detailComposable)
        }
        androidx.compose.animation.s_2.g(lazyListScope, ScreenComposables.listComposable)
        // Each group adds a name row, one row per product and a bottom bar. An empty productStates
        // adds none of these.
        catalogState.productStates.forEach { items ->
            androidx.compose.animation.s_2.g(
                lazyListScope,
                a_2(
                    548000354,
                    ProductNameContent(
                        items,
                        0
                    ),
                    true
                )
            )
            lazyListScope.n(
                items.size,
                null,
                MainItemsType3(MainItemsType1.INSTANCE, items),
                a_2(
                    -632812321,
                    MainItemsType4(items, handler),
                    true
                )
            )
            lazyListScope.m(ScreenComposables.bottomBarComposable)
        }
    }
}
