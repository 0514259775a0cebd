package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelParcelCreator

class SubscriptionCartModel(
    var quantity: Int = 0,
    val cartItem: SubscriptionCartItemModel = SubscriptionCartItemModel("", 0.0, 0),
) : Parcelable {

    /** The payment method chosen for the subscription (kept in [quantity], see SubscriptionRepository). */
    val paymentMethod: Int get() = quantity

    override fun describeContents() = 0

    /**
     * The cart quantity is written before the item's fields, and the item also carries its own
     * quantity, so two ints lead the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(quantity)
        cartItem.writeToParcel(dest, flags)
    }

    companion object {

        // The index selects this model in the shared creator
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionCartModel> = ModelParcelCreator(6)
    }
}
