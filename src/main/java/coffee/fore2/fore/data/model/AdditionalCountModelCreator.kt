package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable

class AdditionalCountModelCreator : Parcelable.Creator<CartItemModel.AdditionalCountModel> {
    override fun newArray(size: Int): Array<CartItemModel.AdditionalCountModel?> = arrayOfNulls(size)

    /**
     * Field order must match the writer exactly: id, the three strings, both prices, both
     * quantities, the BYOS flag, the sort order and the print flag.
     */
    override fun createFromParcel(parcel: Parcel): CartItemModel.AdditionalCountModel =
        CartItemModel.AdditionalCountModel(
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt() != 0
        )
}
