/*
 * Holds one subscription order's detail (plan, amounts, payment method, and paid and cancelled
 * times) and writes it to a Parcel, which the shared creator reads back. Both Calendar fields
 * default to the moment of construction, not to an unset value.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelParcelCreator
import java.util.Calendar

data class SubscriptionHistoryDetailModel(
    val orderCode: String = "",
    val subsPlanId: Int = 0,
    val title: String = "",
    val imageSrc: String = "",
    val subtotal: Double = 0.0,
    val discount: Double = 0.0,
    val paymentMethodId: Int = 0,
    val paymentMethod: String = "",
    val paymentMethodImg: String = "",
    val paymentMethodAltImg: String = "",
    val paidDate: Calendar = Calendar.getInstance(),
    val cancelledDate: Calendar = Calendar.getInstance()
) : Parcelable {
    companion object {
        // Shared creator; the index selects which model it builds
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionHistoryDetailModel> = ModelParcelCreator(7)
    }

    override fun describeContents() = 0

    /**
     * Field order here is the wire format. The creator must read the same types in this order, and
     * SubscriptionHistoryModel writes this output inline in its own parcel, so reordering fields
     * shifts everything after them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(orderCode)
        writeInt(subsPlanId)
        writeString(title)
        writeString(imageSrc)
        writeDouble(subtotal)
        writeDouble(discount)
        writeInt(paymentMethodId)
        writeString(paymentMethod)
        writeString(paymentMethodImg)
        writeString(paymentMethodAltImg)
        writeSerializable(paidDate)
        writeSerializable(cancelledDate)
    }
}
