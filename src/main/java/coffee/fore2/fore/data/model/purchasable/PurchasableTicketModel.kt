package coffee.fore2.fore.data.model.purchasable

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds a voucher bundle's title, counts, minimum order amount and PackageVoucherType, and writes
 * them into a Parcel. Its CREATOR reads the seven values back in the same order.
 * PurchasableModelCreator reads two tickets in a row this way, so each ticket must consume exactly
 * the fields it wrote.
 */
data class PurchasableTicketModel(
    val title: String,
    val totalVoucher: Int,
    val minOrder: Double,
    val maxUsagePerDay: Int,
    val expiredDay: Int,
    val voucherType: PackageVoucherType,
    val voucherUsed: Int
) : Parcelable {

    /** The vouchers the ticket holds. */
    val quantity: Int get() = totalVoucher

    /**
     * Blank ticket: empty title, all numbers zero and the ORDER type.
     */
    constructor() : this(
        "",
        0,
        0.0,
        0,
        0,
        PackageVoucherType.ORDER,
        0
    )

    override fun describeContents() = 0

    /**
     * Seven values in a fixed order. The CREATOR below reads them in this same sequence, so both
     * must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(totalVoucher)
        dest.writeDouble(minOrder)
        dest.writeInt(maxUsagePerDay)
        dest.writeInt(expiredDay)
        // The type travels as its constant name and comes back through valueOf, which throws on an
        // unknown name. The title, by contrast, falls back to an empty string when read as null.
        dest.writeString(voucherType.name)
        dest.writeInt(voucherUsed)
    }

    companion object {
        // Shared creator; the index selects which model it builds
        @JvmField
        val CREATOR: Parcelable.Creator<PurchasableTicketModel> = object : Parcelable.Creator<PurchasableTicketModel> {
            // The reads of the shared creator's index 8 (app.payload.ModelParcelCreator), in
            // writeToParcel's order.
            override fun createFromParcel(source: Parcel): PurchasableTicketModel = PurchasableTicketModel(
                source.readString() ?: "",
                source.readInt(),
                source.readDouble(),
                source.readInt(),
                source.readInt(),
                PackageVoucherType.valueOf(source.readString()!!),
                source.readInt()
            )

            override fun newArray(size: Int): Array<PurchasableTicketModel?> = arrayOfNulls(size)
        }
    }
}
