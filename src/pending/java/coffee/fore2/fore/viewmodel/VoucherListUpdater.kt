/*
 * Splits a voucher list into three list states of a VoucherListViewModel. When checkApplicable is
 * false, the list is first cut down to distance-valid vouchers. The result is cached in the view
 * model, and each voucher's item lands in exactly one of the card, search or selection lists. The
 * lists are published together with the submitting flag cleared, and onUpdated is then called if
 * present.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.VoucherDiscountType
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.uiparts.VoucherListItemState
import com.bumptech.glide.e_2
import callbacks.AddressSelectionHandler

class VoucherListUpdater internal constructor(private val viewModel: VoucherListViewModel, private val checkApplicable: Boolean, private val onUpdated: SelectionAction?) :
    AddressSelectionHandler {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any {
        // The casts throw on unexpected argument types; p2 and p3 are read but not used.
        var clean = p1 as List<VoucherModel>

        val sent = p2 as Int
        val error = p3 as Boolean

        if (!checkApplicable) {
            clean = clean.filter { it.distanceValid }
        }

        viewModel.cachedVouchers = clean

        val cardList = mutableListOf<VoucherListItemState>()
        val searchList = mutableListOf<VoucherListItemState>()
        val selectionList = mutableListOf<VoucherListItemState>()

        viewModel.cachedVouchers.forEach { model ->
            val item = e_2.h(model)
            // Cases are tried in order, so a recommended, applicable voucher never reaches search.
            // Without checkApplicable, the card list stays empty and only order discounts go to
            // search.
            when {
                // recommended and applicable vouchers
                checkApplicable && (model.isRecommended && model.isApplicable) -> {
                    cardList += item
                }
                // applicable vouchers, or order discounts when filtered
                checkApplicable && (model.isApplicable) ||
                        !checkApplicable && model.prmDiscountType == VoucherDiscountType.ORDER -> {
                    searchList += item
                }
                // everything else
                else -> {
                    selectionList += item
                }
            }
        }

        viewModel.isSubmitting.value = false
        viewModel.listState.value = cardList
        // Only the unfiltered case sorts search by isSelected, which puts unselected items first
        // because false sorts before true. sortedBy is stable, so ties keep their order.
        val preSearchList = if (!checkApplicable) searchList.sortedBy { it.isSelected } else searchList
        viewModel.searchState.value = preSearchList
        viewModel.selectionState.value = selectionList
        onUpdated?.invoke()

        return Unit
    }

}
