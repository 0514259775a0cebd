/*
 * Reads a CheckoutPaperbagModel from a Parcel in exactly this order: label, price, two int-encoded
 * flags and discount, then an int count of inline paper bag entries that are each read with
 * InlinePaperbagModel.CREATOR.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable

class CheckoutPaperbagModelCreator : Parcelable.Creator<CheckoutPaperbagModel> {
    override fun newArray(size: Int): Array<CheckoutPaperbagModel?> = arrayOfNulls(size)

    override fun createFromParcel(parcel: Parcel): CheckoutPaperbagModel = CheckoutPaperbagModel(
        parcel.readString(),
        parcel.readDouble(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readDouble(),
        ArrayList<CheckoutPaperbagModel.InlinePaperbagModel>().apply {
            repeat(parcel.readInt()) {
                add(CheckoutPaperbagModel.InlinePaperbagModel.CREATOR.createFromParcel(parcel))
            }
        }
    )
}
