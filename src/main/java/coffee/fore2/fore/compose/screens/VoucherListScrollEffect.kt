/*
 * A suspending effect that looks up the voucher whose code equals targetVoucherCode, first in the
 * top list and then in the bottom list, and animates listState to its row. The row index adds
 * fixed counts of preceding rows, which depend on fromCheckout, the recommended list, subscription
 * info and the top list size.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.lazy.LazyListState
import coffee.fore2.fore.uiparts.VoucherListItemState
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls the list to the target voucher, skipping the header rows
 * that precede its section.
 */
internal class VoucherListScrollEffect(
    private val targetVoucherCode: String?,
    private val voucherState: VoucherListScreenState,
    private val fromCheckout: Boolean,
    private val listState: LazyListState
  ) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
      // A null target code returns without scrolling.
      targetVoucherCode ?: return

      with(voucherState) {
        val topIndex = topVoucherList.indexOfFirst { (it as VoucherListItemState).voucherInfo.code == targetVoucherCode }
        val showSub = showSubscriptionInfo
        val recommended = recommendedVoucherList

        if (topIndex != -1) {
          // For example, from checkout with recommendations and subscription info the offset is 4,
          // so top index 1 scrolls to item 7.
          val offset = 0 + (if (fromCheckout && recommended.isNotEmpty()) 2 else 0) + (if (showSub) 2 else 0)
          listState.animateScrollToItem(offset + 2 + topIndex, 0)
        } else {
          val bottomIndex = bottomVoucherList.indexOfFirst { (it as VoucherListItemState).voucherInfo.code == targetVoucherCode }
          // A code found in neither list leaves the scroll position unchanged.
          if (bottomIndex != -1) {
            // For example, outside checkout with no recommendations, no subscription info and
            // three top vouchers, the offset is 6, and adding 3 sends bottom index 0 to item 9.
            val offset = 0 + (if (fromCheckout && recommended.isNotEmpty()) 2 else 0) + (if (showSub) 2 else 0) + (if (topVoucherList.isNotEmpty()) topVoucherList.size + 3 else 0)
            listState.animateScrollToItem(offset + (if (fromCheckout) 2 else 3) + bottomIndex, 0)
          }
        }
      }
    }
  }
