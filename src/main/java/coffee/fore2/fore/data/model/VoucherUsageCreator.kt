/*
 * Rebuilds an OrderModel.VoucherUsage from a Parcel. It reads the nested VoucherModel through its
 * own creator first, then a trailing int.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import coffee.fore2.fore.data.model.OrderModel.VoucherUsage

class VoucherUsageCreator : Parcelable.Creator<VoucherUsage> {
    override fun createFromParcel(parcel: Parcel): VoucherUsage = VoucherUsage(
        VoucherModel.CREATOR.createFromParcel(parcel),
        parcel.readInt()
    )

    override fun newArray(size: Int): Array<VoucherUsage?> = arrayOfNulls(size)

}
