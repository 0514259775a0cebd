/*
 * Rebuilds a PurchasableModel from a parcel by reading its twenty-four fields in one fixed
 * sequence. Nested detail and ticket models are read inline by their own CREATORs, which advance
 * the same parcel position, so each pair must stay exactly where it is in the sequence.
 */
package coffee.fore2.fore.data.model.purchasable

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

class PurchasableModelCreator : Parcelable.Creator<PurchasableModel> {
    /**
     * The Boolean is kept as an int, so any nonzero value reads as true. Every string is read with
     * !!, so a null string in the parcel throws.
     */
    override fun createFromParcel(parcel: Parcel) = PurchasableModel(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString()!!,
        PurchasableModel.PackageType.valueOf(parcel.readString()!!),
        parcel.readInt(),
        PurchasableDetailModel.CREATOR.createFromParcel(parcel),
        PurchasableDetailModel.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readSerializable() as Calendar,
        parcel.readInt() != 0,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        PurchasableTicketModel.CREATOR.createFromParcel(parcel),
        PurchasableTicketModel.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun newArray(size: Int): Array<PurchasableModel?> = arrayOfNulls(size)
}
