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
)
