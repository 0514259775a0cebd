/*
 * Restores a PaymentMethodModel from a Parcel in constructor order. It reads strings and ints,
 * four int-encoded booleans, a Serializable Calendar, and the subscribe status by enum name.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

class PaymentMethodModelCreator : Parcelable.Creator<PaymentMethodModel> {
    /**
     * A null or unknown status name throws, and any nonzero flag int reads as true.
     */
    override fun createFromParcel(parcel: Parcel): PaymentMethodModel = PaymentMethodModel(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readSerializable() as Calendar,
        PaymentMethodModel.SubscribeStatus.valueOf(parcel.readString()!!)
    )

    override fun newArray(size: Int): Array<PaymentMethodModel?> = arrayOfNulls(size)

}
