/*
 * Rebuilds a CartItemModel from a Parcel by reading each constructor argument in turn, so the read
 * sequence is the wire format and must line up field for field with how the item was written.
 * Lists arrive as an int count followed by that many elements, and booleans as ints where any
 * non-zero value means true.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

class CartItemModelCreator : Parcelable.Creator<CartItemModel> {
    override fun createFromParcel(parcel: Parcel): CartItemModel =
        CartItemModel(
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readDouble(),
            ProductTypeEnum.valueOf(parcel.readString()!!),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            ArrayList<ProductModel>().apply {
                // The count prefix drives repeat, and each ProductModel is read with the creator
                // that kotlinx.parcelize generates for it.
                repeat(parcel.readInt()) { add(parcelableCreator<ProductModel>().createFromParcel(parcel)) }
            },
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt(),
            ArrayList<CartItemModel.SelectedAdditionalModel>().apply {
                repeat(parcel.readInt()) {
                    add(CartItemModel.SelectedAdditionalModel.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            ArrayList<SelectableBundlePoolModel>().apply {
                repeat(parcel.readInt()) { add(SelectableBundlePoolModel.CREATOR.createFromParcel(parcel)) }
            },
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt() != 0,
        )

    override fun newArray(size: Int): Array<CartItemModel?> = arrayOfNulls(size)
}
