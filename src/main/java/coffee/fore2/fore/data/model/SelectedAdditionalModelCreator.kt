/*
 * Reads a SelectedAdditionalModel from a Parcel in constructor order: product id, code, category
 * name, total additional price and the three joined strings. Then come two count-prefixed lists,
 * AdditionalCountModels followed by ProductAdditionalModels. Last are the position, the
 * int-encoded BYOS flag and the pool id.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

class SelectedAdditionalModelCreator : Parcelable.Creator<
        CartItemModel.SelectedAdditionalModel,
        > {
    override fun newArray(size: Int): Array<CartItemModel.SelectedAdditionalModel?> =
        arrayOfNulls(size)

    override fun createFromParcel(parcel: Parcel): CartItemModel.SelectedAdditionalModel =
        CartItemModel.SelectedAdditionalModel(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            ArrayList<CartItemModel.AdditionalCountModel>().apply {
                repeat(parcel.readInt()) {
                    add(CartItemModel.AdditionalCountModel.CREATOR.createFromParcel(parcel))
                }
            },
            ArrayList<ProductAdditionalModel>().apply {
                // ProductAdditionalModel entries are read with the creator that kotlinx.parcelize
                // generates.
                repeat(parcel.readInt()) { add(parcelableCreator<ProductAdditionalModel>().createFromParcel(parcel)) }
            },
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt()
        )
}
