/*
 * Rebuilds a PurchasableActiveModel.Detail from a parcel by reading an int, a string, an int, a
 * string and two doubles in that order. A null string throws through !!.
 */
package coffee.fore2.fore.data.model.purchasable

import android.os.Parcel
import android.os.Parcelable
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveModel.Detail

class PurchasableActiveDetailCreator : Parcelable.Creator<Detail> {
    override fun createFromParcel(parcel: Parcel) = Detail(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun newArray(size: Int): Array<Detail?> = arrayOfNulls(size)
}
