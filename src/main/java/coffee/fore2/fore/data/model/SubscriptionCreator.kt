/*
 * Reads a CartModel.Subscription from a Parcel as three ints, passed to the constructor in the
 * order they were read.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable

class SubscriptionCreator : Parcelable.Creator<CartModel.Subscription> {
    override fun newArray(size: Int): Array<CartModel.Subscription?> = arrayOfNulls(size)

    override fun createFromParcel(parcel: Parcel): CartModel.Subscription = CartModel.Subscription(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
    )
}
