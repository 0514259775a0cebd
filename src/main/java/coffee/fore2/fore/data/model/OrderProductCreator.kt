/*
 * Restores an OrderModel.Product from a Parcel in constructor order, reading add-ons and bundled
 * sub-products as counted lists. Bundled items come back through Product.CREATOR, so nesting
 * recurses until a list count of 0 ends it.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import coffee.fore2.fore.data.model.OrderModel.Product
import coffee.fore2.fore.data.model.OrderModel.Product.Additional
import coffee.fore2.fore.data.model.OrderModel.Product.GiftDetail
import java.util.Calendar

class OrderProductCreator : Parcelable.Creator<Product> {
    /**
     * Positions match the constructor call in OrderProductParser. The first Calendar fills the
     * gift-expiry slot and the second fills the transaction-date slot. Nonzero ints read as true.
     */
    override fun createFromParcel(parcel: Parcel): Product = Product(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readList { Additional.CREATOR.createFromParcel(parcel) },
        parcel.readList { Product.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0,
        GiftDetail.CREATOR.createFromParcel(parcel),
        parcel.readSerializable() as Calendar,
        parcel.readSerializable() as Calendar,
        StoreCurrencyModel.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)


}
