package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelParcelCreator
import java.util.Calendar

data class SubscriptionHistoryModel(
    val orderId: Int = 0,
    val orderDate: Calendar = Calendar.getInstance(),
    val status: SubsHistoryStatus = SubsHistoryStatus.PAID,
    val title: String = "",
    val total: Double = 0.0,
    val historyDetail: SubscriptionHistoryDetailModel = SubscriptionHistoryDetailModel(),
    val lastUpdateStatus: SubscriptionHistoryLastUpdateModel = SubscriptionHistoryLastUpdateModel(),
    val paymentTimeout: Long = 0L,
    val eReceiptUrl: String = "",
    val hideContinuePayment: Boolean = false,
    val hideCancelPayment: Boolean = false
) : Parcelable {
    companion object {
        // Shared creator; the index selects which model it builds
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionHistoryModel> = ModelParcelCreator(9)
    }

    override fun describeContents() = 0

    /**
     * Order is the parcel layout; the creator must read fields back in exactly this sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(orderId)
        writeSerializable(orderDate)
        writeString(status.name)
        writeString(title)
        writeDouble(total)
        // The nested models are written inline without a presence marker, so the reader must
        // rebuild them in place in this same position.
        historyDetail.writeToParcel(this, flags)
        lastUpdateStatus.writeToParcel(this, flags)
        writeLong(paymentTimeout)
        writeString(eReceiptUrl)
        // Booleans are written as 1 or 0 ints.
        writeInt(if (hideContinuePayment) 1 else 0)
        writeInt(if (hideCancelPayment) 1 else 0)
    }

    /// The order's times and amount read through its last update, as the history detail screen
    /// does inside with(model) (times in epoch seconds).

    /** When an unpaid order is cancelled by itself (the payment timeout). */
    val SubscriptionHistoryLastUpdateModel.autoCancelPeriod: Long get() = paymentTimeout

    /** When the order was made. */
    val SubscriptionHistoryLastUpdateModel.paymentPeriod: Long get() = orderDate.timeInMillis / 1000L

    /** When the order was paid; null while it is not paid. */
    val SubscriptionHistoryLastUpdateModel.paidDate: Long?
        get() = if (status == SubsHistoryStatus.PAID) historyDetail.paidDate.timeInMillis / 1000L else null

    /** The amount billed for the order. */
    val SubscriptionHistoryLastUpdateModel.billedAmount: Double get() = total

    /// The order's state as a when-branch on the last update's payment method id: each equals
    /// that id only while the order has the state (else -1, which no method has).
    private fun idWhen(matches: Boolean) = if (matches) lastUpdateStatus.paymentMethodId else -1
    val SUCCESS: Int get() = idWhen(status == SubsHistoryStatus.PAID)
    val FAILED: Int get() = idWhen(status == SubsHistoryStatus.FAILED)
    val PENDING: Int get() = idWhen(status == SubsHistoryStatus.WAITING_FOR_PAYMENT)
    val WAITING: Int get() = idWhen(status == SubsHistoryStatus.WAITING_FOR_RETRY)
    val CANCELLED: Int get() = idWhen(status == SubsHistoryStatus.CANCELLED)
}
