/*
 * Renders one lazy voucher-list row the same way as the plain item content. It casts scope, index,
 * composer and change flags, skips the row when the flags and the composer allow it, and otherwise
 * emits a padded voucher card plus a spacer in a replace group. Here the card's applicable flag
 * depends only on whether the list was opened from checkout, not on the voucher. Selection still
 * comes from matching codes in selectedList.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.uiparts.voucherCard
import coffee.fore2.fore.uiparts.VoucherListItemState
import callbacks.ItemState
import resources.DimensResources
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.utils.runComposable

/**
 * Item content of the voucher list: a voucher card followed by a spacer.
 * The card can be used only when not opened from checkout.
 */
class VoucherListItemContentNegated(
    private val items: List<Any>,
    private val selectedList: List<VoucherModel>,
    private val fromCheckout: Boolean,
    private val onClickUseVoucher: Function1<*, *>,
    private val onRequestDetail: Function1<*, *>
) : ItemState {
    override fun invoke(
      scope: Any?,
      index: Any?,
      composer: Any?,
      changed: Any?
    ): Any? {
      val itemScope = scope as LazyItemScope
      val itemIndex = (index as Number).toInt()
      val itemComposer = composer as Composer
      val changedFlags = (changed as Number).toInt()
      // If the scope bits (0b0110) arrive unset, the flags gain 0b0100 when the scope instance
      // changed and 0b0010 when it did not.
      var dirty = if (changedFlags and 0b0110 == 0) changedFlags or
          if (itemComposer.changedInstance(itemScope)) 0b0100 else 0b0010 else changedFlags
      if (changedFlags and 0b110000 == 0) {
        // If the index bits arrive unset, the flags gain 32 for a changed index and 16 for an
        // unchanged one.
        dirty = dirty or if (itemComposer.changed(itemIndex)) 32 else 16
      }
      // Skipping requires the masked flags to be exactly 0b10010010 and the composer to be
      // skipping. Anything else emits the row again.
      if (dirty and 0b10010011 == 0b10010010 && itemComposer.skipping) {
        itemComposer.skipToGroupEnd()
      } else {
        // The cast fails if the item at this index is not a VoucherListItemState.
        val voucher = items[itemIndex] as VoucherListItemState
        val composerImpl = itemComposer
        composerImpl.startReplaceGroup(1179470260)
        val modifier = Modifier
        val padded = modifier.padding(horizontal = DimensResources.dimensionResource(composerImpl, R.dimen.padding_card).dp)
        // A row is selected when any voucher in selectedList has the same code. With an empty
        // selectedList no row is selected.
        val isSelected = selectedList.any { it.code == voucher.voucherInfo.code }

        // The sixth argument is fromCheckout negated rather than voucher.voucherInfo.isApplicable.
        // From checkout every card gets false there; otherwise every card gets true.
        @Suppress("UNCHECKED_CAST")
        composerImpl.runComposable { voucherCard(
          padded,
          voucher,
          fromCheckout,
          isSelected,
          false,
          fromCheckout.not(),
          false,
          onClickUseVoucher as (VoucherListItemState) -> Unit,
          onRequestDetail as (VoucherListItemState) -> Unit
        ) }

        // The spacer height uses the same padding_card dimension as the horizontal padding, and it
        // stays inside the replace group closed on the next line.
        composerImpl.runComposable { androidx.compose.foundation.layout.Spacer(
            modifier.height(DimensResources.dimensionResource(composerImpl, R.dimen.padding_card).dp)) }
        composerImpl.endReplaceGroup()
      }
      return Unit
    }
  }
