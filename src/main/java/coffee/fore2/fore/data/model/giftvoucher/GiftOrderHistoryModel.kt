/*
 * Describes one gift voucher order for the order history: the order, its voucher and the gift sent
 * with it. Read-only aliases expose the same values under the names the list code reads. equals
 * and hashCode cover all eleven constructor values, while toString leaves out the recipient and
 * the gift. writeToParcel writes every value in constructor order, with the date serialized, the
 * status written by name and the gift as a nested Parcelable.
 */
package coffee.fore2.fore.data.model.giftvoucher

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelParcelCreator
import java.util.Calendar

class GiftOrderHistoryModel(
    val giftId: Int,
    val orderId: Int,
    val orderStatusLabel: String,
    val createdDate: Calendar,
    val orderTotal: Double,
    val pointTotal: Int,
    val voucherName: String,
    val voucherCode: String,
    val voucherStatus: VoucherStatusLabel,
    val recipient: String = "",
    /** The gift as its detail screen shows it: the voucher, its receiver, the message and the card. */
    val gift: ReceiveGiftModel = ReceiveGiftModel()
) : Parcelable, coffee.fore2.fore.screens.giftvoucher.SentGiftModelEpoxyModel {
    /** The names the gift order list (MultiTypeListAdapter kind 1) reads. */
    val status: String get() = orderStatusLabel
    val name: String get() = voucherName
    val date: Calendar get() = createdDate
    val price: Double get() = orderTotal
    val quantity: Int get() = pointTotal
    val statusLabel: VoucherStatusLabel get() = voucherStatus

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftOrderHistoryModel) return false

        if (giftId != other.giftId) return false
        if (orderId != other.orderId) return false
        if (orderStatusLabel != other.orderStatusLabel) return false
        // Calendar.equals compares the instant and the calendar's settings, such as its time zone,
        // so the same moment held in another zone is not equal.
        if (createdDate != other.createdDate) return false
        // Using compareTo rather than == makes NaN equal to itself and 0.0 unequal to -0.0, which
        // matches the bit pattern that hashCode uses.
        if (orderTotal.compareTo(other.orderTotal) != 0) return false
        if (pointTotal != other.pointTotal) return false
        if (voucherName != other.voucherName) return false
        if (voucherCode != other.voucherCode) return false
        if (voucherStatus != other.voucherStatus) return false
        if (recipient != other.recipient) return false
        if (gift != other.gift) return false

        return true
    }

    override fun hashCode(): Int {
        var result = giftId
        result = 31 * result + orderId
        result = 31 * result + orderStatusLabel.hashCode()
        result = 31 * result + createdDate.hashCode()
        // Folds the 64 bits into 32 by xoring the high half into the low half; for example, 1.0
        // has bits 0x3FF0000000000000, which fold to 0x3FF00000, the int 1072693248.
        val orderTotalBits = java.lang.Double.doubleToLongBits(orderTotal)
        result = 31 * result + (orderTotalBits xor (orderTotalBits ushr 32)).toInt()
        result = 31 * result + pointTotal
        result = 31 * result + voucherName.hashCode()
        result = 31 * result + voucherCode.hashCode()
        result = 31 * result + voucherStatus.hashCode()
        result = 31 * result + recipient.hashCode()
        result = 31 * result + gift.hashCode()
        return result
    }

    override fun toString(): String {
        return "GiftOrderHistoryModel(giftId=$giftId, orderId=$orderId, orderStatusLabel=$orderStatusLabel, createdDate=$createdDate, orderTotal=$orderTotal, pointTotal=$pointTotal, voucherName=$voucherName, voucherCode=$voucherCode, voucherStatus=$voucherStatus)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(giftId)
        dest.writeInt(orderId)
        dest.writeString(orderStatusLabel)
        dest.writeSerializable(createdDate)
        dest.writeDouble(orderTotal)
        dest.writeInt(pointTotal)
        dest.writeString(voucherName)
        dest.writeString(voucherCode)
        // The status is written as its enum name string, not as its ordinal.
        dest.writeString(voucherStatus.name)
        dest.writeString(recipient)
        // Unlike the nested models that the other gift classes write inline, writeParcelable
        // writes the gift's class name before its fields, so the reader must use readParcelable
        // here.
        dest.writeParcelable(gift, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GiftOrderHistoryModel> = ModelParcelCreator(16)
    }
}
