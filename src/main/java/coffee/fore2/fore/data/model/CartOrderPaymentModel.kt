/*
 * Holds the payment part of a cart order (total price, whether OVO points are used, and optional
 * OVO and Shopee cart data) and writes it to a Parcel. Each nullable part is preceded by a
 * presence flag. Its CREATOR is a ModelCreator built with index 2.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import coffee.fore2.fore.data.model.payment.OVO3CartModel
import coffee.fore2.fore.data.model.payment.ShopeeCartModel
import app.model.ModelCreator

data class CartOrderPaymentModel(
    val totalPrice: Double,
    val useOvoPoints: Boolean,
    val ovoData: OVO3CartModel?,
    val shopeeData: ShopeeCartModel?
) : Parcelable {

    constructor() : this(
        totalPrice = 0.0,
        useOvoPoints = false,
        ovoData = null,
        shopeeData = null
    )

    /**
     * Writes the total, the OVO points choice as 1/0, then OVO and then Shopee, each as a 0/1 flag
     * followed by its body only when present. Example: no OVO but Shopee present writes double,
     * int, 0, 1, Shopee body.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(totalPrice)
        dest.writeInt(if (useOvoPoints) 1 else 0)
        if (ovoData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ovoData?.writeToParcel(dest, flags)
        }
        if (shopeeData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            shopeeData?.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        // Shared creator; the index selects which model it builds.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<CartOrderPaymentModel> =
            ModelCreator(2)
    }

    /** The OVO part, under the name the package checkout view model reads. */
    val ovo3: OVO3CartModel? get() = ovoData
}
