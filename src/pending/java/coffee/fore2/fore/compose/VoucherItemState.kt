package coffee.fore2.fore.compose

import coffee.fore2.fore.data.model.VoucherModel

/**
 * Display-ready strings for one voucher row, kept alongside the model they were derived from.
 */
data class VoucherItemState(
    val title: String,
    val subtitle: String,
    val minTrans: String,
    val dateExpired: String,
    val isExpiredNear: Boolean,
    val code: String,
    val voucher: VoucherModel
)
