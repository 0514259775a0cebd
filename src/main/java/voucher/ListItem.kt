package voucher

import coffee.fore2.fore.data.model.VoucherModel

/**
 * One row of a voucher search or redeem result: a searched voucher, or a redeemed one.
 */
data class ListItem(
    val voucher: VoucherModel? = null,
    val voucherWrapper: VoucherModelWrapper? = null
)
