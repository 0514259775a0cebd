package coffee.fore2.fore.uiparts

import coffee.fore2.fore.data.model.VoucherModel
import java.util.Date

/**
 * Display state for one voucher row, built from a VoucherModel plus the texts and flags the row
 * shows.
 */
data class VoucherListItemState(
        val voucherInfo: VoucherModel,
        val voucherName: String,
        val voucherSubtitle: String,
        val endCalendar: Date,
        val minTransation: Double,
        val bottomAdditionalInfo: String,
        val isOrderVoucher: Boolean,
        val isSubscription: Boolean,
        val subscriptionName: String,
        val subscriptionImg: String,
        val isExpired: Boolean
) {
    /**
     * The row of [voucher]: its promo name and short description, end date, minimum order and
     * info text; an order voucher when its discount is on the order; expired once its end has passed.
     */
    constructor(voucher: VoucherModel) : this(
        voucher, voucher.promoName, voucher.shortDesc, voucher.endCalendar.time, voucher.minOrder, voucher.info,
        voucher.prmDiscountType == coffee.fore2.fore.data.model.VoucherDiscountType.ORDER, voucher.isSubs,
        voucher.subscriptionName, voucher.subscriptionImg, voucher.endCalendar.before(java.util.Calendar.getInstance())
    )

    /** The names the voucher card reads: title, end date, badge (the package of a subscription
     * voucher, else the short description) and the text beside the expiry. */
    val name: String get() = voucherName
    val expiration: Date get() = endCalendar
    val badgeLabel: String get() = if (isSubscription) subscriptionName else voucherSubtitle
    val badgeIcon: String get() = subscriptionImg
    val endsOnLabel: String get() = voucherSubtitle
}
