package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelParcelCreator

data class VoucherApplicableModel(
    val additionalMessage: String = "",
    val discountNominal: Double = 0.0
) : Parcelable {
    /** The discount the voucher gives (checkout sums it as the saved amount). */
    val nominal: Double get() = discountNominal

    /**
     * Index 10 must stay unique among models sharing ModelParcelCreator.
     */
    companion object {
        // Shared creator; the index selects which model it builds
        @JvmField
        val CREATOR: Parcelable.Creator<VoucherApplicableModel> = ModelParcelCreator(10)
    }

    override fun describeContents() = 0

    /**
     * The creator must read these two fields back in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeDouble(discountNominal)
        writeString(additionalMessage)
    }
}
