/*
 * Rebuilds a PurchasableOrderDetailModel from a parcel: the name, then the base price, discount
 * and total as doubles. This is the same order in which the model's writeToParcel stores them.
 */
package coffee.fore2.fore.data.model.purchasable

import android.os.Parcel
import android.os.Parcelable
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel.PurchasableOrderDetailModel

class PurchasableOrderDetailModelCreator : Parcelable.Creator<PurchasableOrderDetailModel> {
    override fun createFromParcel(parcel: Parcel) = PurchasableOrderDetailModel(
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun newArray(size: Int): Array<PurchasableOrderDetailModel?> = arrayOfNulls(size)
}
