/*
 * Holds one subscription cart line, with name, price and quantity, and writes it into a Parcel for
 * a shared creator to rebuild.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelParcelCreator

class SubscriptionCartItemModel(
    val subsName: String,
    val price: Double,
    val quantity: Int,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Quantity is written first, unlike the constructor order, and reads must follow this
        // write order.
        with(dest) {
            writeInt(quantity)
            writeString(subsName)
            writeDouble(price)
        }
    }

    companion object {

        // The index selects this model in the shared creator
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionCartItemModel> = ModelParcelCreator(5)
    }
}
