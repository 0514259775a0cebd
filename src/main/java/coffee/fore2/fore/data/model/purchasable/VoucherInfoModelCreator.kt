/*
 * Rebuilds a voucher info model from a Parcel by reading three ints, which must come in the order
 * the model writes them; newArray gives an all-null array of the requested size.
 */
package coffee.fore2.fore.data.model.purchasable

import android.os.Parcel
import android.os.Parcelable

class VoucherInfoModelCreator : Parcelable.Creator<PurchasableOrderModel.VoucherInfoModel> {
    override fun createFromParcel(parcel: Parcel): PurchasableOrderModel.VoucherInfoModel {
        return PurchasableOrderModel.VoucherInfoModel(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )
    }

    override fun newArray(size: Int): Array<PurchasableOrderModel.VoucherInfoModel?> {
        return arrayOfNulls(size)
    }
}
