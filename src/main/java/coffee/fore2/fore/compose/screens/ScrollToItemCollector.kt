/*
 * Maps each emitted position to the last entry in indexHolder's list that is not greater than it.
 * It then scrolls the lazy list to that entry's index with a -16 pixel offset and records the
 * index in currentIndex.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ScrollToItemCollector(
    val indexHolder: Ref.ObjectRef<List<Int>>,
    val listState: LazyListState,
    val currentIndex: MutableState<Int>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The list is read at each emission, so replacing element affects the next value. For
        // example, with [0, 5, 12] and value 7 the result is index 1, while a value below every
        // entry gives -1 and no scroll.
        val indices = this.indexHolder.element
        // Last item whose start position is not past the emitted value
        val itemIndex = indices.indexOfLast { it <= value }
        if (itemIndex >= 0) {
            this.listState.animateScrollToItem(itemIndex, -16)
            this.currentIndex.value = itemIndex
        }
    }
}
