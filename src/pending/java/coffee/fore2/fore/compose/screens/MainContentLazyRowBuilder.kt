/*
 * Fills a lazy list with one item per entry of state.categoryStates, counted once when the content
 * is built. Each item's content is a single composable lambda that captures the category list, the
 * catalog state, the coroutine scope, the list state and the shared mutable states and references,
 * so every item works on the same shared objects.
 */
package coffee.fore2.fore.compose.screens

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class MainContentLazyRowBuilder(
    val state: CatalogScreenStates,
    val expanded: androidx.compose.runtime.MutableState<Boolean>,
    val scope: kotlinx.coroutines.CoroutineScope,
    val item: androidx.compose.runtime.MutableState<CategoryItem?>,
    val items: androidx.compose.runtime.MutableState<List<CategoryItem>>,
    val index: androidx.compose.runtime.MutableState<Int>,
    val itemsRef: Ref.ObjectRef<List<CategoryItem>>,
    val indexRef: Ref.IntRef,
    val lazyListScope: androidx.compose.foundation.lazy.LazyListState
) : Function1<androidx.compose.foundation.lazy.LazyListScope, Unit> {
    override fun invoke(p1: androidx.compose.foundation.lazy.LazyListScope) {
        val lazyListScope2 = p1
        val lazyListState = state.categoryStates
        val composeState = lazyListState.size
        val cusRoot = `CatalogScreenCmpKt$MainContent$1$1$7$2$invoke$lambda$3$$inlined$itemsIndexed$default$2`(
            lazyListState
        )
        val accepted = `CatalogScreenCmpKt$MainContent$1$1$7$2$invoke$lambda$3$$inlined$itemsIndexed$default$3`(
            lazyListState,
            state,
            expanded,
            scope,
            item,
            items,
            index,
            itemsRef,
            indexRef,
            lazyListScope
        )
        val concurrent = androidx.compose.runtime.internal.composableLambdaInstance(-1091073711, true, accepted)
        // The key argument is null, so items are identified by position; the third argument fills
        // the content-type slot with a function built over the category list.
        lazyListScope2.items(composeState, null, cusRoot, concurrent as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit)
    }
}
