/*
 * Lists order types with their data string and label resource, and makes the enum Parcelable by
 * writing its constant name.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.model.ModelCreator
import app.model.parseOrderType
import coffee.fore2.fore.R

enum class OrderType(val valueString: String, @StringRes val stringResId: Int): Parcelable {
    NONE("", R.string.common_none),
    ONLINE("online", R.string.cart_screen_prices_online_order),
    OFFLINE("offline", R.string.cart_screen_prices_offline_order);

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The constant name, not valueString, is parceled, so createFromParcel can rebuild the
        // value with valueOf.
        parcel.writeString(this.name)
    }

    companion object CREATOR: ModelCreator<OrderType>(22) {
        override fun createFromParcel(parcel: Parcel): OrderType {
            // valueOf throws when the string matches no constant, so the name read must be one
            // writeToParcel wrote.
            return valueOf(parcel.readString()!!)
        }

        val typeValue = OrderType.entries.associateBy(OrderType::valueString)

        fun fromValue(value: String): OrderType = parseOrderType(value)
    }
}
