/*
 * Renders one row of a lazy voucher list. It casts the untyped scope, index, composer and change
 * flags, then decides whether the row can be skipped. If not, it emits a horizontally padded
 * voucher card followed by a spacer inside a replace group. The card is marked selected when its
 * code matches one in selectedList, and its applicable flag comes from the voucher itself. Both
 * click callbacks pass straight through to the card.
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
 */
class VoucherListItemContent(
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
      // When the incoming flags leave the scope bits (0b0110) unset, the composer is asked whether
      // the scope instance changed, adding 0b0100 if it did and 0b0010 if not.
      var dirty = if (changedFlags and 0b0110 == 0) changedFlags or
          if (itemComposer.changedInstance(itemScope)) 0b0100 else 0b0010 else changedFlags
      if (changedFlags and 0b110000 == 0) {
        // The index bits get the same treatment: 32 is added when the index changed, 16 when it
        // did not.
        dirty = dirty or if (itemComposer.changed(itemIndex)) 32 else 16
      }
      // The row is skipped only when the masked flags equal exactly 0b10010010 and the composer is
      // skipping. Any other combination recomposes the row.
      if (dirty and 0b10010011 == 0b10010010 && itemComposer.skipping) {
        itemComposer.skipToGroupEnd()
      } else {
        // A ClassCastException is thrown if the item at this index is not a VoucherListItemState.
        val voucher = items[itemIndex] as VoucherListItemState
        val composerImpl = itemComposer
        // startReplaceGroup is balanced by endReplaceGroup below, and both emitting calls sit
        // between them.
        composerImpl.startReplaceGroup(1176458145)
        val modifier = Modifier
        val padded = modifier.padding(horizontal = DimensResources.dimensionResource(composerImpl, R.dimen.padding_card).dp)
        // Only codes are compared, so the row counts as selected if any selected voucher shares
        // its code. An empty selectedList leaves every row unselected.
        val isSelected = selectedList.any { it.code == voucher.voucherInfo.code }
        @Suppress("UNCHECKED_CAST")
        composerImpl.runComposable { voucherCard(
          padded,
          voucher,
          fromCheckout,
          isSelected,
          false,
          voucher.voucherInfo.isApplicable,
          false,
          onClickUseVoucher as (VoucherListItemState) -> Unit,
          onRequestDetail as (VoucherListItemState) -> Unit
        ) }
        // The spacer's height reuses the padding_card dimension that sets the card's horizontal
        // padding.
        composerImpl.runComposable { androidx.compose.foundation.layout.Spacer(
          modifier.height(DimensResources.dimensionResource(composerImpl, R.dimen.padding_card).dp)) }
        composerImpl.endReplaceGroup()
      }
      return Unit
    }
  }
