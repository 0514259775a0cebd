/*
 * Rebuilds a PurchasableActiveTimePeriodModel from a parcel: an int, then a PackageType constant
 * name that valueOf turns back into the enum, throwing on an unknown name.
 */
package coffee.fore2.fore.data.model.purchasable

import android.os.Parcel
import android.os.Parcelable

class PurchasableActiveTimePeriodModelCreator :
    Parcelable.Creator<PurchasableActiveTimePeriodModel> {
    override fun createFromParcel(parcel: Parcel) = PurchasableActiveTimePeriodModel(
        parcel.readInt(),
        PurchasableModel.PackageType.valueOf(parcel.readString()!!)
    )

    override fun newArray(size: Int): Array<PurchasableActiveTimePeriodModel?> = arrayOfNulls(size)
}
