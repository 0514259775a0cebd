package coffee.fore2.fore.screens

import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import com.bumptech.glide.e_2
import io.sentry.config.a_2

/**
 * Select voucher handler for VoucherListLoyaltyFragment.
 */
class VoucherSelectHandler(
    val fragment: VoucherListLoyaltyFragment,
    val kind: Int
): (VoucherModel) -> Unit {

    override fun invoke(voucher: VoucherModel) {
        // Kind 0 opens the store list for the voucher and its product. Any other kind hands off to
        // a_2.h.
        when (kind) {
            0 -> {
                fragment.navigateSafeWithDefaults(R.id.voucher_store_list_fragment, 2131362251,
                        e_2.g("voucher" to voucher, "product_id" to voucher.pdId))
            }
            else -> {
                a_2.h(fragment, voucher, voucher.pdId)
            }
        }
    }
}
