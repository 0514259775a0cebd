/*
 * Rebuilds a PurchasableOrderModel from a parcel in the exact order its writeToParcel uses, so a
 * change to one must be mirrored in the other. Status and cancel state are restored from their
 * constant names through valueOf, which throws on a name that is not a constant, rather than
 * through the lenient get lookup. The four nested models are read inline by their own CREATORs
 * from the same parcel position.
 */
package coffee.fore2.fore.data.model.purchasable

import android.os.Parcel
import android.os.Parcelable
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel.PurchasableCancelStatus
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel.PurchasableOrderDetailModel
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel.PurchasableOrderPlanModel
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel.PurchasableOrderStatus
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel.VoucherInfoModel
import java.util.Calendar

class PurchasableOrderModelCreator : Parcelable.Creator<PurchasableOrderModel> {
    /**
     * isExpired and activeVoucherQty are not read from the parcel. The constructor recomputes them
     * against the current time, so an order can come back expired when it was not expired when
     * written.
     */
    override fun createFromParcel(parcel: Parcel) = PurchasableOrderModel(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readSerializable() as Calendar,
        PurchasableOrderStatus.valueOf(parcel.readString()!!),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readSerializable() as Calendar,
        PurchasableOrderDetailModel.CREATOR.createFromParcel(parcel),
        PaymentMethodModel.CREATOR.createFromParcel(parcel),
        PurchasableOrderPlanModel.CREATOR.createFromParcel(parcel),
        VoucherInfoModel.CREATOR.createFromParcel(parcel),
        PurchasableCancelStatus.valueOf(parcel.readString()!!)
    )

    override fun newArray(size: Int): Array<PurchasableOrderModel?> = arrayOfNulls(size)
}
