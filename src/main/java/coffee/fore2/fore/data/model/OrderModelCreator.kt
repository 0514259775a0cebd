/*
 * Reconstructs an OrderModel from a Parcel in one fixed sequence. Primitives are read directly,
 * enums by name, Calendars as Serializable values, and nested models through their own creators.
 * List fields go through the readList extension, which expects a count before the items. A Parcel
 * carries no field names, so any change to the constructor or to the writing side must change this
 * read order in step. Otherwise every later value is read from the wrong offset.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import coffee.fore2.fore.data.model.OrderModel.Courier
import coffee.fore2.fore.data.model.OrderModel.Product
import coffee.fore2.fore.data.model.OrderModel.ReviewResult
import coffee.fore2.fore.data.model.OrderModel.Subscription
import coffee.fore2.fore.data.model.OrderModel.Track
import coffee.fore2.fore.data.model.OrderModel.VoucherUsage
import coffee.fore2.fore.viewmodel.CountDownStatus
import java.util.Calendar
import kotlinx.parcelize.parcelableCreator

class OrderModelCreator : Parcelable.Creator<OrderModel> {
    /**
     * Each boolean is stored as an int, and any nonzero value reads as true. Each enum is read by
     * name: a null string fails on the !! and an unknown name makes valueOf throw
     * IllegalArgumentException. Each Calendar cast throws if the serialized value is null or of
     * another type.
     */
    override fun createFromParcel(parcel: Parcel): OrderModel = OrderModel(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        OrderMethod.CREATOR.createFromParcel(parcel),
        OrderStatus.valueOf(parcel.readString()!!),
        EstimationModel.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readSerializable() as Calendar,
        StoreModel.CREATOR.createFromParcel(parcel),
        parcelableCreator<AddressModel>().createFromParcel(parcel),
        OrderPriceModel.CREATOR.createFromParcel(parcel),
        parcel.readList { OrderAddonModel.CREATOR.createFromParcel(parcel) },
        parcel.readList { VoucherUsage.CREATOR.createFromParcel(parcel) },
        PaymentMethodModel.CREATOR.createFromParcel(parcel),
        parcel.readList { Product.CREATOR.createFromParcel(parcel) },
        parcel.readList { Track.CREATOR.createFromParcel(parcel) },
        Courier.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readInt(),
        DiscountType.valueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        ReviewResult.CREATOR.createFromParcel(parcel),
        OrderCancelStatus.valueOf(parcel.readString()!!),
        parcel.createStringArrayList(),
        parcel.readInt(),
        StoreCurrencyModel.CREATOR.createFromParcel(parcel),
        parcel.readDouble(),
        parcel.readLong(),
        CountDownStatus.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        OrderType.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readSerializable() as Calendar,
        parcel.readString(),
        parcel.readString(),
        Subscription.CREATOR.createFromParcel(parcel)
    )

    /**
     * Slots in the returned array start as null.
     */
    override fun newArray(size: Int): Array<OrderModel?> = arrayOfNulls(size)

}

/** Reads an item count followed by that many items, each produced by [readItem]. */
internal inline fun <T> Parcel.readList(readItem: () -> T): ArrayList<T> {
    // A count of 0 gives an empty list, and a negative count makes the ArrayList constructor throw
    // IllegalArgumentException.
    val size = readInt()
    val list = ArrayList<T>(size)
    for (i in 0 until size) {
        list.add(readItem())
    }
    return list
}
