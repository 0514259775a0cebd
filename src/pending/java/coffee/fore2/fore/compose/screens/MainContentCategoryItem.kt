/*
 * Draws one category card in a lazy row, with width spacers around the cards. The body runs the
 * same skip test as the other item bodies and opens an outer replace group. It adds a leading
 * spacer for index 0, draws the card through VoucherScreens.CategoryCard, then picks a trailing
 * spacer by position and closes the outer group.
 */
package coffee.fore2.fore.compose.screens

import kotlin.Unit
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import callbacks.ItemCallbacks
import kotlinx.coroutines.CoroutineScope
import resources.DimensResources
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.utils.runComposable

/**
 * Item content for a [CatalogCategoryState] card in the category row, with spacing before the first
 * and after every card.
 * */
@Suppress("ktlint:standard:function-naming")
private class MainContentCategoryItem(private val items: List<CatalogCategoryState>, private val states: CatalogScreenStates, private val selectedIndex: MutableState<Int>, private val coroutineScope: CoroutineScope, private val topBarStoreHeight: MutableState<Int>, private val scrollY: MutableState<Int>, private val headerAlpha: MutableState<Int>, private val productTitleIndex: Ref.ObjectRef<List<Int>>, private val firstHeaderIndex: Ref.IntRef, private val listState: LazyListState) : Lambda<Any?>(4), ItemCallbacks.ItemState {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any {
        p1 as LazyItemScope

        p2 as Int

        p3 as Composer
        p3 as Composer
        p4 as Int
        var p42 = p4
        if (p4 and 6 == 0) {
            p42 = p4 or if (p3.changedInstance((p1))) 4 else 2
        }
        if (p4 and 0x30 == 0) {
            p42 = p42 or if (p3.changed(p2)) 32 else 16
        }

        if (p42 and 0x93 != 146 || !p3.skipping) {
            val categoryItem = items[p2]
            p3.startReplaceGroup(-2081418867)
          p3.startReplaceGroup(-2006806610)
         // Only index 0 gets the leading spacer. It sits in its own group, so whether it is
         // present never shifts later slots.
         if (p2 == 0)  {
           p3.runComposable { androidx.compose.foundation.layout.Spacer(Modifier.width(DimensResources.dimen(p3, 2131165358).dp)) }
          }
           p3.endReplaceGroup()

            // The card is marked selected when selectedIndex equals this index. The click action
            // is a new ResetScrollAction on every run of this body, carrying the index and all the
            // shared scroll and selection state.
            VoucherScreens.CategoryCard(categoryItem.name, selectedIndex.component1() == p2, categoryItem.icon, categoryItem.isHighlighted, categoryItem.badge, null, ResetScrollAction(p2, coroutineScope, topBarStoreHeight, scrollY, headerAlpha, selectedIndex, productTitleIndex, firstHeaderIndex, listState), p3, 0)
  // The card at states.categories.lastIndex ends with the 2131165358 spacer, and the others with
  // the 2131165357 one. Each branch has its own group key, so switching branches replaces the slot
  // rather than reusing it.
  if (p2 == states.categories.lastIndex) {
                   p3.startReplaceGroup(-2080174652)
                   p3.runComposable { androidx.compose.foundation.layout.Spacer(Modifier.width(DimensResources.dimen(p3, 2131165358).dp)) }
                  p3.endReplaceGroup()
              } else {
                   p3.startReplaceGroup(-2080042716)
                   p3.runComposable { androidx.compose.foundation.layout.Spacer(Modifier.width(DimensResources.dimen(p3, 2131165357).dp)) }
                   p3.endReplaceGroup()
                }

            p3.endReplaceGroup()
        } else {
            p3.skipToGroupEnd()
        }

        return Unit
    }
}
