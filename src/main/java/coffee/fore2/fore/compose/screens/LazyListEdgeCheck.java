/*
 * Answers questions about a LazyListState's scroll position, with kind choosing the question. Kind
 * 0 asks whether the first visible index is below 2, kind 1 whether the list sits exactly at its
 * top, kind 2 returns the first visible index, and any other kind asks whether the end is visible.
 * Results come back boxed: a Boolean for most kinds, but an Integer for kind 2.
 */
package coffee.fore2.fore.compose.screens;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class LazyListEdgeCheck implements Function0 {

    public final int kind;
    public final androidx.compose.foundation.lazy.LazyListState state;

    public LazyListEdgeCheck(androidx.compose.foundation.lazy.LazyListState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                return this.state.getFirstVisibleItemIndex() < 2;
            case 1: {
                androidx.compose.foundation.lazy.LazyListState state = this.state;
                // Both the index and the pixel offset must be 0, so index 0 scrolled by 5 pixels
                // gives false.
                return state.getFirstVisibleItemIndex() == 0 && state.getFirstVisibleItemScrollOffset() == 0;
            }
            case 2:
                return this.state.getFirstVisibleItemIndex();
            default: {
                // True when the last visible item is the final item of a list with more than one entry
                androidx.compose.foundation.lazy.LazyListState state = this.state;
                androidx.compose.foundation.lazy.LazyListItemInfo lastItem = (androidx.compose.foundation.lazy.LazyListItemInfo) kotlin.collections.CollectionsKt.lastOrNull((List) state.getLayoutInfo().getVisibleItemsInfo());
                boolean atEnd;
                // The test comes down to this: a last visible item exists and its index is not 0.
                // With 10 items and item 9 last visible, 9 == 10 - 1 gives true; an empty list, or
                // item 0 as the last visible item, gives false.
                if ((lastItem == null || lastItem.getIndex() != 0) && lastItem != null) {
                    int totalCount = state.getLayoutInfo().getTotalItemsCount();
                    atEnd = true;
                    if (lastItem.getIndex() != totalCount - 1) {
                        atEnd = false;
                    }
                } else {
                    atEnd = false;
                }
                return atEnd;
            }
        }
    }
}
