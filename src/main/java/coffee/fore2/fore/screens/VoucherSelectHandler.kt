/*
 * Kind 0 opens the voucher store list with the voucher and its product id in the bundle, and any
 * other kind checks out the voucher directly.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.utils.navigateSafeWithDefaults

/**
 * Select voucher handler for VoucherListLoyaltyFragment.
 */
class VoucherSelectHandler(
    val fragment: VoucherListLoyaltyFragment,
    val kind: Int
): (VoucherModel) -> Unit {

    override fun invoke(voucher: VoucherModel) {
        when (kind) {
            0 -> {
                fragment.navigateSafeWithDefaults(R.id.voucher_store_list_fragment, 2131362251,
                        bundleOf("voucher" to voucher, "product_id" to voucher.pdId))
            }
            else -> {
                // The voucher's own pdId is passed as the checkout product id.
                fragment.checkout(voucher, voucher.pdId)
            }
        }
    }
}
