/*
 * Holds an add-on's name, order name and price, and moves them through a Parcel as two strings and
 * a double.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable

data class OrderAddonModel(val addOnName: String, val addonOrderName: String, val addOnPrice: Double) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OrderAddonModel> {
        /**
         * Arguments follow the write order, and a null string read back becomes "".
         */
        override fun createFromParcel(src: Parcel): OrderAddonModel {
            return OrderAddonModel(src.readString() ?: "", src.readString() ?: "", src.readDouble())
        }

        override fun newArray(size: Int): Array<OrderAddonModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(addOnName)
        dest.writeString(addonOrderName)
        dest.writeDouble(addOnPrice)
    }

}
