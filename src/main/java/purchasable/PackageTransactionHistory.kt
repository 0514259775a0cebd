package purchasable

import coffee.fore2.fore.data.model.purchasable.PurchasableActiveHistDetailModel

/**
 * The usage history of the user's active package ("fore-package/usage/history/{page}"): the
 * package's name and total value, its voucher quota and how much of it is used, and the orders
 * that used it. The no-argument form is the empty history shown before or instead of an answer.
 */
data class PackageTransactionHistory(
    val packageName: String = "",
    val totalValue: Double = 0.0,
    val totalQuota: Int = 0,
    val totalQuotaUsed: Int = 0,
    val data: List<PurchasableActiveHistDetailModel> = emptyList()
) {
    /** The package name, as the history screen shows it. */
    val name: String get() = packageName

    /** The money saved with the package. */
    val savedAmount: Double get() = totalValue

    /** The vouchers used so far. */
    val voucherUsed: Int get() = totalQuotaUsed

    /** The vouchers the package holds. */
    val voucherTotal: Int get() = totalQuota

    /** The orders that used the package. */
    val histories: List<PurchasableActiveHistDetailModel> get() = data
}
