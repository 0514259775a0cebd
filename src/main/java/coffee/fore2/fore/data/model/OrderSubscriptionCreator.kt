/*
 * Rebuilds an OrderModel.Subscription from a Parcel. It reads count, amount and name into locals
 * before calling the constructor.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import coffee.fore2.fore.data.model.OrderModel.Subscription

class OrderSubscriptionCreator : Parcelable.Creator<Subscription> {
    override fun createFromParcel(parcel: Parcel): Subscription {
        // Fields are written in reverse order of the constructor parameters
        val count = parcel.readInt()
        val amount = parcel.readDouble()
        val name = parcel.readString()
        // Reading into locals first lets the parcel order differ from the argument order.
        return Subscription(name, amount, count)
    }

    override fun newArray(size: Int): Array<Subscription?> = arrayOfNulls(size)

}
