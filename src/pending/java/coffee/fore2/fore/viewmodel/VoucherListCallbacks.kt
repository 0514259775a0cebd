/*
 * Step 0 copies the loading flag into `voucherMediator` only when it changed. Other steps call
 * `showApplyMessage` with whether the active purchasable is not inactive and whether search errors
 * exist, taking one from `p1` and the other from the view model.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.purchasable.PurchasableActiveModel

/**
 * Observer callbacks for [VoucherListViewModel]; [step] selects which source fired.
 */
class VoucherListCallbacks(
    private val viewModel: VoucherListViewModel,
    private val step: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (step) {
            0 -> (viewModel.mutableIsLoading.value as Boolean? ?: false).also { viewModel.voucherMediator.apply { if (value != it) value = it } }
            // `p1` is the new purchasable; a missing `searchError` counts as no message.
            1 -> (!(p1 as PurchasableActiveModel).isInactive).let { it to (((viewModel.searchError.value as List<*>?)?.size ?: 0) > 0) }.let { (ok: Boolean, hasMessage: Boolean) -> viewModel.showApplyMessage (ok,hasMessage) }
            else -> (!((viewModel.searchResults.value as PurchasableActiveModel?)?.isInactive ?: true)).let { it to (p1 as List<*>).isNotEmpty() }.let { (ok: Boolean, hasMessage: Boolean) -> viewModel.showApplyMessage (ok,hasMessage) }
        }
    }
}
