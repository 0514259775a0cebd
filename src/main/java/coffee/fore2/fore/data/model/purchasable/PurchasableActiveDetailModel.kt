/*
 * Carries an active package's details as a Parcelable, with getters that re-expose some fields
 * under screen names and an empty constructor for defaults.
 */
package coffee.fore2.fore.data.model.purchasable

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Calendar

/**
 * Only primary-constructor properties go into the parcel; the getters below have no backing
 * fields.
 */
@Parcelize
class PurchasableActiveDetailModel(
    val packageId: Int,
    val quantity: Int,
    val pkgName: String,
    val price: Double,
    val timePeriod: PurchasableActiveTimePeriodModel,
    val duration: Int,
    val status: String,
    val amount: Double,
    val orderCount: Int,
    val deliveryCount: Int,
    val remainingDays: Int,
    val endDate: Calendar,
    val quota: Int,
    val promo: PurchasableDetailModel,
    val rank: Int,
    val packageOrderInfo: PurchasableTicketModel,
    val packageDeliveryInfo: PurchasableTicketModel
) : Parcelable {

    /** The names the package detail screen reads: package, title, validity, vouchers (total_voucher, kept in rank), tickets. */
    val purchasable: PurchasableDetailModel get() = promo
    val title: String get() = pkgName
    val validUntil: Calendar get() = endDate
    val voucherCount: Int get() = rank
    val promoTicket: PurchasableTicketModel get() = packageOrderInfo
    val deliveryTicket: PurchasableTicketModel get() = packageDeliveryInfo

    /**
     * Placeholder with zeros, empty strings and default nested models; endDate, and so validUntil,
     * is the moment of construction.
     */
    constructor() : this(
        0,
        0,
        "",
        0.0,
        PurchasableActiveTimePeriodModel(),
        0,
        "",
        0.0,
        0,
        0,
        0,
        Calendar.getInstance(),
        0,
        PurchasableDetailModel(),
        0,
        PurchasableTicketModel(),
        PurchasableTicketModel()
    )
}
