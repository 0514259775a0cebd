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
}
