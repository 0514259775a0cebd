/*
 * Holds one received gift as a parcelable value: the sender and the receiver, the voucher's name,
 * nominal and message, its gift and voucher status, the voucher code and three dates (sent, claim
 * expiry, used). Read-only aliases give the order and receiver ids the names the claim request
 * uses.
 */
package coffee.fore2.fore.data.model.giftvoucher

import android.os.Parcelable
import java.util.Calendar
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReceiveGiftModel(

    val giftId: Int,

    val senderId: Int,

    val senderName: String,

    val senderPhone: String,

    val receiverId: Int,

    val receiverName: String,

    val receiverPhone: String,

    val giftName: String,

    val giftNominal: Double,

    val giftMessage: String,

    val giftStatus: GiftStatus,

    val orderId: Int,

    val giftImage: String,

    val giftSendDate: Calendar,

    val giftClaimExpiredDate: Calendar,

    val voucherCode: String,

    val voucherUsedDate: Calendar,

    val voucherStatusLabel: VoucherStatusLabel,
) : Parcelable {

    /**
     * Empty gift with zero ids and nominal, empty strings, GiftStatus.NONE and
     * VoucherStatusLabel.UNKNOWN. Each date gets its own Calendar set to the moment of creation.
     */
    constructor() : this(
        0,
        0,
        "",
        "",
        0,
        "",
        "",
        "",
        0.0,
        "",
        GiftStatus.NONE,
        0,
        "",
        Calendar.getInstance(),
        Calendar.getInstance(),
        "",
        Calendar.getInstance(),
        VoucherStatusLabel.UNKNOWN,
    )

    /** The claim request's names: the gift's order (uor_id) and its recipient (gs_user_id). */
    val uorId: Int get() = orderId
    val giftUserId: Int get() = receiverId
    /** The voucher's status label (claimed, used, expired, ...). */
    val statusLabel: VoucherStatusLabel get() = voucherStatusLabel
}
