/*
 * Rebuilds a PurchasableOrderPlanModel from a parcel as planId, planName and planCode, matching
 * the model's writeToParcel. A null string in the parcel throws through !!.
 */
package coffee.fore2.fore.data.model.purchasable

import android.os.Parcel
import android.os.Parcelable
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel.PurchasableOrderPlanModel

class PurchasableOrderPlanModelCreator : Parcelable.Creator<PurchasableOrderPlanModel> {
    override fun createFromParcel(parcel: Parcel) = PurchasableOrderPlanModel(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun newArray(size: Int): Array<PurchasableOrderPlanModel?> = arrayOfNulls(size)
}
