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
) {
    /** An empty row (no voucher). */
    constructor() : this("", "", "", "", false, "", VoucherModel())

    /** The names the voucher list card reads. */
    val description: String get() = subtitle
    val expiryDate: String get() = dateExpired
    val isNearExpiry: Boolean get() = isExpiredNear
    val minTransaction: String get() = minTrans
    val voucherCode: String get() = code

    /** The names the voucher card reads: its header (the title) and id (the code). */
    val header: String get() = title
    val id: String get() = code

    /** The card's first detail, the minimum transaction; highlighted when there is no minimum. */
    val interestValue: String get() = minTrans
    val interestOnCard: Boolean get() = voucher.minOrder <= 0.0

    /** The card's second detail, the expiry text. */
    val detailValue: String get() = dateExpired
}
