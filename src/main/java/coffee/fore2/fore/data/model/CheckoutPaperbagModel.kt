/*
 * Describes the paper bag option offered at checkout together with a nested list of bag entries.
 * Both types round-trip through a Parcel via hand-written constructors and CREATOR companions.
 * Each Parcel constructor reads fields in exactly the order its writeToParcel writes them.
 * totalDiscount is derived from the list once, at construction.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable

data class CheckoutPaperbagModel(
    val label: String,
    val price: Double,
    val isAvailable: Boolean,
    val isSelectionDisable: Boolean,
    val discount: Double,
    val paperBagList: List<InlinePaperbagModel>
) : Parcelable {

    /**
     * Sums each entry's price minus its discount. Example: entries (2000, 500) and (3000, 0) give
     * 1500 + 3000 = 4500, and an empty list gives 0.
     */
    val totalDiscount: Double = paperBagList.sumOf { it.price - it.discount }

    /** No paper bag offered: an empty label, no price and no bags. */
    constructor() : this("", 0.0, false, false, 0.0, emptyList())

    /**
     * A null label is read back as an empty string, and any nonzero int counts as true. The list
     * is rebuilt by reading its size and then that many entries through the nested CREATOR.
     */
    constructor(parcel: Parcel) : this(
        label = parcel.readString() ?: "",
        price = parcel.readDouble(),
        isAvailable = parcel.readInt() != 0,
        isSelectionDisable = parcel.readInt() != 0,
        discount = parcel.readDouble(),
        paperBagList = List(parcel.readInt()) { InlinePaperbagModel.CREATOR.createFromParcel(parcel) }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeDouble(price)
        dest.writeInt(if (isAvailable) 1 else 0)
        dest.writeInt(if (isSelectionDisable) 1 else 0)
        dest.writeDouble(discount)
        // List size first, then each item without a presence flag
        dest.writeInt(paperBagList.size)
        paperBagList.forEach { it.writeToParcel(dest, flags) }
    }

    /**
     * One paper bag entry with its label, price and discount.
     */
    data class InlinePaperbagModel(
        val label: String,
        val price: Double,
        val discount: Double
    ) : Parcelable {
        /**
         * Reads label, price and discount in the order writeToParcel below writes them. A null
         * label becomes an empty string.
         */
        constructor(parcel: Parcel) : this(
            label = parcel.readString() ?: "",
            price = parcel.readDouble(),
            discount = parcel.readDouble()
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(label)
            dest.writeDouble(price)
            dest.writeDouble(discount)
        }

        companion object CREATOR : Parcelable.Creator<InlinePaperbagModel> {
            override fun createFromParcel(parcel: Parcel): InlinePaperbagModel = InlinePaperbagModel(parcel)

            override fun newArray(size: Int): Array<InlinePaperbagModel?> = arrayOfNulls(size)
        }
    }

    /**
     * The companion must be named CREATOR, because Android looks up a Parcelable's creator under
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<CheckoutPaperbagModel> {
        override fun createFromParcel(parcel: Parcel): CheckoutPaperbagModel = CheckoutPaperbagModel(parcel)

        override fun newArray(size: Int): Array<CheckoutPaperbagModel?> = arrayOfNulls(size)
    }
}
