/*
 * A function object for GiftVoucherOrderVoucherFragment whose kind picks the action. Kind 0
 * selects index 0 on the view model; any other kind records a tracking event and shows a sheet
 * that lists seven voucher steps. The sheet is built once and kept in fragment.loadingDialog, so
 * later calls just show the same instance again.
 */
package coffee.fore2.fore.screens.giftvoucher

import coffee.fore2.fore.R
import coffee.fore2.fore.screens.AppUtils
import coffee.fore2.fore.uiparts.MessageSheet

internal class VoucherOrderLambda(
    private val fragment: GiftVoucherOrderVoucherFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                fragment.viewModel.selectIndex(0)
            }
            else -> {
                val description = fragment.getString(R.string.desc_how_to_gift_voucher_scream_reading)
                // The description string is passed as both the first and the third argument of the
                // tracking call.
                AppUtils.trackEvent(description, "getString(...)", description)
                // The sheet is built only on the first call; later calls reuse the cached
                // instance, so its texts are not rebuilt.
                if (fragment.loadingDialog == null) {
                    // requireContext throws if the fragment is not attached at the time of the
                    // call.
                    fragment.loadingDialog = MessageSheet(fragment.requireContext(), 2).apply {
                        if (context != null) {
                            val steps =
                                listOf(
                                    fragment.getString(R.string.hint_voucher_step_1),
                                    fragment.getString(R.string.hint_voucher_step_2),
                                    fragment.getString(R.string.hint_voucher_step_3),
                                    fragment.getString(R.string.hint_voucher_step_4),
                                    fragment.getString(R.string.hint_voucher_step_5),
                                    fragment.getString(R.string.hint_voucher_step_6),
                                    fragment.getString(R.string.hint_voucher_step_7),
                                )

                            setValueText(fragment.getString(R.string.our_procedures_while_using_checking_voucher))
                            setItems(steps)
                            setPrimaryButtonText(fragment.getString(R.string.checking_voucher_count))
                        }
                    }
                }
                // Runs on every call, showing either the newly built sheet or the cached one.
                fragment.loadingDialog?.show()
            }
        }
    }
}
