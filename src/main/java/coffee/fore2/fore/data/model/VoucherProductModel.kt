/*
 * Pairs a product name with an image path and writes both into a Parcel as two strings, name
 * first. VoucherModel writes and reads one such record per product entry.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable

class VoucherProductModel(
    val name : String,
    val imagePath : String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<VoucherProductModel> {
        /**
         * Reads name, then imagePath, in the order writeToParcel wrote them. A null becomes "".
         */
        override fun createFromParcel(parcel: Parcel): VoucherProductModel {
            return VoucherProductModel(
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty()
            )
        }

        override fun newArray(size: Int): Array<VoucherProductModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(imagePath)
    }

    override fun describeContents(): Int {
        return 0
    }
}
