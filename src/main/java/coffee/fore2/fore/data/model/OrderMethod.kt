/*
 * Lists order methods, each with a wire string and a string resource, and parcels each constant by
 * its name.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.model.OrderMethodParser
import coffee.fore2.fore.R

enum class OrderMethod(val valueString: String, @StringRes val stringResId: Int) : Parcelable {
    NONE("", R.string.order_unknown),
    PICKUP("pickup", R.string.order_dine_pickup_fab),
    DINE_IN("dine_in", R.string.order_dine_pickup_fab),
    TAKE_AWAY("take_away", R.string.order_dine_pickup_fab),
    DELIVERY("delivery", R.string.order_dine_delivery_fab)
    ; companion object {
        /**
         * Maps wire strings to constants: "" gives NONE, and an unknown string gives null.
         */
        val typesString = values().associateBy { it.valueString }

        fun fromValue(value: String): OrderMethod = OrderMethodParser.fromValue(value)

        @JvmField
        val CREATOR: Parcelable.Creator<OrderMethod> = object : Parcelable.Creator<OrderMethod> {
            override fun createFromParcel(src: Parcel): OrderMethod {
                // valueOf throws IllegalArgumentException when the name read matches no constant,
                // which includes a null read as "".
                return valueOf(src.readString()?:"")
            }

            override fun newArray(size: Int): Array<OrderMethod?> {
                return arrayOfNulls(size)
            }
        }
    }

    /** [valueString], under the getter name Java-style callers use. */
    @JvmName("valueStringOf")
    fun getValueString(): String = valueString

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the constant name rather than valueString, because CREATOR rebuilds the constant
        // with valueOf.
        dest.writeString(name)
    }
}
