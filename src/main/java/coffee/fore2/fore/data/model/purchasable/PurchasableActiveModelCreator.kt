/*
 * Rebuilds a PurchasableActiveModel from a parcel, reading its fields in one fixed order that must
 * match how the model was written. Enum fields come back from their constant names through
 * valueOf, and the date comes back from a serialized Calendar.
 */
package coffee.fore2.fore.data.model.purchasable

import android.os.Parcel
import android.os.Parcelable
import coffee.fore2.fore.data.model.VoucherDiscountType
import java.util.Calendar
import kotlinx.parcelize.parcelableCreator

class PurchasableActiveModelCreator : Parcelable.Creator<PurchasableActiveModel> {
    /**
     * Flags are stored as ints, so any nonzero value reads as true. The Detail is preceded by an
     * int marker: 0 means null, and anything else means the Detail's own fields follow.
     */
    override fun createFromParcel(parcel: Parcel) = PurchasableActiveModel(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        PurchasableActiveModel.PackageStatus.valueOf(parcel.readString()!!),
        parcel.readSerializable() as Calendar,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcelableCreator<PurchasableActiveModel.Detail>().createFromParcel(
            parcel
        ),
        VoucherDiscountType.valueOf(parcel.readString()!!)
    )

    override fun newArray(size: Int): Array<PurchasableActiveModel?> = arrayOfNulls(size)
}
