/*
 * Reads an InlinePaperbagModel from a Parcel as a label string followed by its price and discount
 * doubles, in that order.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable

class InlinePaperbagModelCreator :
    Parcelable.Creator<CheckoutPaperbagModel.InlinePaperbagModel> {
    override fun newArray(size: Int): Array<CheckoutPaperbagModel.InlinePaperbagModel?> =
        arrayOfNulls(size)

    override fun createFromParcel(parcel: Parcel): CheckoutPaperbagModel.InlinePaperbagModel =
        CheckoutPaperbagModel.InlinePaperbagModel(
            parcel.readString(),
            parcel.readDouble(),
            parcel.readDouble()
        )
}
