/*
 * Holds a subscription order's latest status change and payment method, and writes it to a Parcel
 * in a fixed order that the shared creator reads back.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelParcelCreator

data class SubscriptionHistoryLastUpdateModel(
    val isViewed: Boolean = true,
    val paymentMethod: String = "",
    val paymentMethodImg: String = "",
    val paymentMethodAltImg: String = "",
    val updateStatus: SubsHistoryStatus = SubsHistoryStatus.NONE,
    val subsLogId: Int = 0,
    val paymentMethodId: Int = 0,
    val subsId: Int = 0
) : Parcelable {
    companion object {
        // Shared creator; the index selects which model it builds
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionHistoryLastUpdateModel> = ModelParcelCreator(8)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The Boolean goes out as 1 or 0, so the reader must turn that int back into a Boolean.
        writeInt(if (isViewed) 1 else 0)
        writeString(paymentMethod)
        writeString(paymentMethodImg)
        writeString(paymentMethodAltImg)
        // The status is written by constant name, so renaming a SubsHistoryStatus constant breaks
        // parcels written before the rename.
        writeString(updateStatus.name)
        writeInt(subsLogId)
        writeInt(paymentMethodId)
        writeInt(subsId)
    }
}
