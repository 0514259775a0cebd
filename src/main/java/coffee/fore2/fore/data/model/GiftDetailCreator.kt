/*
 * Rebuilds a GiftDetail from a Parcel by reading nine values in one fixed sequence, with the
 * nested gift card read through GiftCardModel.CREATOR at its position.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import coffee.fore2.fore.data.model.OrderModel.Product.GiftDetail
import coffee.fore2.fore.data.model.giftvoucher.GiftCardModel
import coffee.fore2.fore.data.model.giftvoucher.VoucherStatusLabel

class GiftDetailCreator : Parcelable.Creator<GiftDetail> {
    /**
     * The status is restored by enum name, so a null or unknown name throws. Any nonzero int reads
     * as true.
     */
    override fun createFromParcel(parcel: Parcel): GiftDetail = GiftDetail(
        parcel.readString(),
        GiftCardModel.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        VoucherStatusLabel.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun newArray(size: Int): Array<GiftDetail?> = arrayOfNulls(size)
}
