/*
 * Turns the Int that LazyListEdgeCheck(listState, 2) returns into a snapshot flow and drops
 * consecutive repeats. Each new value goes to ScrollToItemCollector with the header indexes,
 * category list state and selected index. It suspends until cancelled.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.distinctUntilChanged

@Suppress("ktlint:standard:function-naming")
private suspend fun observeScrollSelection(
    listState: LazyListState,
    productTitleIndex: Ref.ObjectRef<List<Int>>,
    categoryListState: LazyListState,
    selectedIndex: MutableState<Int>,
) {
    val edgeCheck = LazyListEdgeCheck(listState, 2)
    androidx.compose.runtime.snapshotFlow(edgeCheck as () -> Int).distinctUntilChanged().collect(ScrollToItemCollector(productTitleIndex, categoryListState, selectedIndex))
}
