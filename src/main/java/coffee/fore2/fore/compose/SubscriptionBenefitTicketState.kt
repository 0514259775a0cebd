package coffee.fore2.fore.compose

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionBenefitTicketState(
    val imgSrc: String,
    val title: String,
    val subtitle: String,
    val voucherText: String,
    val totalVoucher: Int,
    val isBonus: Boolean,
) : Parcelable {

    /** An empty ticket: no image, texts or vouchers. */
    constructor() : this("", "", "", "", 0, false)

    /** The ticket image URL (the same as [imgSrc]). */
    val imageUrl: String get() = imgSrc

    /** The ticket subtitle (the same as [subtitle]). */
    val subTitle: String get() = subtitle

    /** The number of vouchers (the same as [totalVoucher]). */
    val count: Int get() = totalVoucher

    /** The label after the voucher count (the same as [voucherText]). */
    val countLabel: String get() = voucherText

    /** Whether the ticket shows the corner ribbon overlay (the ticket's one flag, [isBonus]). */
    val isExpired: Boolean get() = isBonus

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionBenefitTicketState> = object : Parcelable.Creator<SubscriptionBenefitTicketState> {
            // Reads in writeToParcel's order: four strings, the count, then the flag as an int.
            override fun createFromParcel(parcel: Parcel): SubscriptionBenefitTicketState =
                SubscriptionBenefitTicketState(parcel.readString() ?: "", parcel.readString() ?: "",
                    parcel.readString() ?: "", parcel.readString() ?: "", parcel.readInt(), parcel.readInt() != 0)

            override fun newArray(size: Int): Array<SubscriptionBenefitTicketState?> = arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order; the CREATOR must read them back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imgSrc)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(voucherText)
        dest.writeInt(totalVoucher)
        // The boolean goes out as an int, 1 for true and 0 for false.
        dest.writeInt(if (isBonus) 1 else 0)
    }
}
