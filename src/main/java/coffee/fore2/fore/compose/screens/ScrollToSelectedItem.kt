/*
 * Animates the product list to the selected category's header item. Example: with selected 3,
 * header indexes [0,5,9,14] and first header index 0, it scrolls to item 14 with offset -32;
 * selected 0 would use item 0 and -96. A selection with no header entry scrolls nowhere.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

@Suppress("ktlint:standard:function-naming")
internal suspend fun scrollToSelectedItem(productTitleIndex: Ref.ObjectRef<List<Int>>, firstHeaderIndex: Ref.IntRef, selectedIndex: MutableState<Int>, listState: LazyListState) {
    val productHeaderIndex = productTitleIndex.element.getOrNull(selectedIndex.component1())
    val offset = if (selectedIndex.component1() == firstHeaderIndex.element) 96 else 32
    if (productHeaderIndex != null) {
        listState.animateScrollToItem(productHeaderIndex, -offset)
    }
}
