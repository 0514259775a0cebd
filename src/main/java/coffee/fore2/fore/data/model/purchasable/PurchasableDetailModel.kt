/*
 * Holds the detailed terms of a purchasable package and carries them across Android Parcels:
 * discount figures, minimum order, delivery and gift flags, item and id lists, text sections and
 * images. writeToParcel writes the fields in a fixed sequence, and the Parcel constructor reads
 * them back in that same sequence, so the two must always change together. CREATOR hands the
 * Parcel constructor to the platform and to PurchasableModel, which stores two of these inline in
 * its own parcel. equals and hashCode cover every field, and the no-argument constructor builds an
 * all-empty default.
 */
package coffee.fore2.fore.data.model.purchasable

import android.os.Parcel
import android.os.Parcelable

data class PurchasableDetailModel(
    val limitUsage: Int,
    val customFunction: String,
    val discountType: String,
    val discountNominal: Double,
    val discountMax: Double,
    val minimumOrder: Double,
    val deliveryIncluded: Boolean,
    val freeDelivery: Boolean,
    val bestValue: Boolean,
    val giftable: Boolean,
    val itemType: String,
    val itemList: List<String>,
    val expiredDay: String,
    val overView: String,
    val howToUse: String,
    val tnc: String,
    val paymentIdList: List<Int>,
    val cityIdList: List<Int>,
    val storeIdList: List<Int>,
    val pkgPlanLimitDay: Int,
    val image: String,
    val banner: String
) : Parcelable {
    /** Whether the package is marked best value. */
    val isBest: Boolean get() = bestValue

    /**
     * Reads fields strictly in the order writeToParcel writes them, because a Parcel is consumed
     * sequentially. readString().toString() never yields null: a null string becomes the text
     * "null". Each boolean is restored as true only when the stored int is 1.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readString().toString(),
        parcel.createStringArrayList() ?: arrayListOf(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        // Each id list is stored as its size followed by the ids
        mutableListOf<Int>().apply {
            // The range end is read once, before the loop, so the count comes off the Parcel
            // before any id does. For example, the stored ints 2, 7, 9 give [7, 9]. A count of 0
            // or a negative count gives an empty list.
            for (index in 0 until parcel.readInt()) {
                add(parcel.readInt())
            }
        },
        mutableListOf<Int>().apply {
            // This block fills cityIdList, so it must run after paymentIdList's block to keep the
            // read position aligned.
            for (index in 0 until parcel.readInt()) {
                add(parcel.readInt())
            }
        },
        mutableListOf<Int>().apply {
            // This block fills storeIdList and is the last id block, followed by pkgPlanLimitDay.
            for (index in 0 until parcel.readInt()) {
                add(parcel.readInt())
            }
        },
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
    )

    /**
     * The default uses zero numbers, empty strings, empty lists and all flags false.
     * PurchasableModel's no-argument constructor uses it for both of its promo fields.
     */
    constructor() : this(
        limitUsage = 0,
        customFunction = "",
        discountType = "",
        discountNominal = 0.0,
        discountMax = 0.0,
        minimumOrder = 0.0,
        deliveryIncluded = false,
        freeDelivery = false,
        bestValue = false,
        giftable = false,
        itemType = "",
        itemList = listOf(),
        expiredDay = "",
        overView = "",
        howToUse = "",
        tnc = "",
        paymentIdList = listOf(),
        cityIdList = listOf(),
        storeIdList = listOf(),
        pkgPlanLimitDay = 0,
        image = "",
        banner = ""
    )

    /**
     * flags is not used here; any field added must be written and read at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(limitUsage)
        parcel.writeString(customFunction)
        parcel.writeString(discountType)
        parcel.writeDouble(discountNominal)
        parcel.writeDouble(discountMax)
        parcel.writeDouble(minimumOrder)
        // Booleans are stored as ints, 1 or 0, matching the == 1 checks on read.
        parcel.writeInt(if (deliveryIncluded) 1 else 0)
        parcel.writeInt(if (freeDelivery) 1 else 0)
        parcel.writeInt(if (bestValue) 1 else 0)
        parcel.writeInt(if (giftable) 1 else 0)
        parcel.writeString(itemType)
        // writeStringList pairs with createStringArrayList on read. A missing list is read back as
        // empty.
        parcel.writeStringList(itemList)
        parcel.writeString(expiredDay)
        parcel.writeString(overView)
        parcel.writeString(howToUse)
        parcel.writeString(tnc)
        // A size prefix lets the reader know how many ints follow; [7, 9] is written as 2, 7, 9.
        parcel.writeInt(paymentIdList.size)
        for (item in paymentIdList) {
            parcel.writeInt(item)
        }
        parcel.writeInt(cityIdList.size)
        for (item in cityIdList) {
            parcel.writeInt(item)
        }
        parcel.writeInt(storeIdList.size)
        for (item in storeIdList) {
            parcel.writeInt(item)
        }
        parcel.writeInt(pkgPlanLimitDay)
        parcel.writeString(image)
        parcel.writeString(banner)
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, which is where the Parcelable contract expects it.
     * PurchasableModel also calls it directly to read nested instances.
     */
    companion object CREATOR : Parcelable.Creator<PurchasableDetailModel> {
        override fun createFromParcel(parcel: Parcel): PurchasableDetailModel {
            return PurchasableDetailModel(parcel)
        }

        /**
         * Slots start as null until the caller fills them.
         */
        override fun newArray(size: Int): Array<PurchasableDetailModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Requires the exact same runtime class, then compares every constructor field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class.java != other::class.java) return false

        other as PurchasableDetailModel

        if (limitUsage != other.limitUsage) return false
        if (customFunction != other.customFunction) return false
        if (discountType != other.discountType) return false
        // compareTo on doubles gives a total order in which NaN equals itself and 0.0 differs from
        // -0.0. This keeps equals consistent with the double hashCodes below.
        if (discountNominal.compareTo(other.discountNominal) != 0) return false
        if (discountMax.compareTo(other.discountMax) != 0) return false
        if (minimumOrder.compareTo(other.minimumOrder) != 0) return false
        if (deliveryIncluded != other.deliveryIncluded) return false
        if (freeDelivery != other.freeDelivery) return false
        if (bestValue != other.bestValue) return false
        if (giftable != other.giftable) return false
        if (itemType != other.itemType) return false
        if (itemList != other.itemList) return false
        if (expiredDay != other.expiredDay) return false
        if (overView != other.overView) return false
        if (howToUse != other.howToUse) return false
        if (tnc != other.tnc) return false
        if (paymentIdList != other.paymentIdList) return false
        if (cityIdList != other.cityIdList) return false
        if (storeIdList != other.storeIdList) return false
        if (pkgPlanLimitDay != other.pkgPlanLimitDay) return false
        if (image != other.image) return false
        if (banner != other.banner) return false

        return true
    }

    /**
     * Folds every field into one value with a multiplier of 31, in the same field order as equals.
     * Int overflow simply wraps. Equal objects therefore always hash alike.
     */
    override fun hashCode(): Int {
        var result = limitUsage
        result = 31 * result + customFunction.hashCode()
        result = 31 * result + discountType.hashCode()
        result = 31 * result + discountNominal.hashCode()
        result = 31 * result + discountMax.hashCode()
        result = 31 * result + minimumOrder.hashCode()
        result = 31 * result + deliveryIncluded.hashCode()
        result = 31 * result + freeDelivery.hashCode()
        result = 31 * result + bestValue.hashCode()
        result = 31 * result + giftable.hashCode()
        result = 31 * result + itemType.hashCode()
        result = 31 * result + itemList.hashCode()
        result = 31 * result + expiredDay.hashCode()
        result = 31 * result + overView.hashCode()
        result = 31 * result + howToUse.hashCode()
        result = 31 * result + tnc.hashCode()
        result = 31 * result + paymentIdList.hashCode()
        result = 31 * result + cityIdList.hashCode()
        result = 31 * result + storeIdList.hashCode()
        // The Int field is added directly, with no hashCode call.
        result = 31 * result + pkgPlanLimitDay
        result = 31 * result + image.hashCode()
        result = 31 * result + banner.hashCode()
        return result
    }

    /**
     * Lists every field, including the full text sections, so the output can be long.
     */
    override fun toString(): String {
        return "PurchasableDetailModel(" +
                "limitUsage=$limitUsage," +
                " customFunction=$customFunction," +
                " discountType=$discountType," +
                " discountNominal=$discountNominal," +
                " discountMax=$discountMax," +
                " minimumOrder=$minimumOrder," +
                " deliveryIncluded=$deliveryIncluded," +
                " freeDelivery=$freeDelivery," +
                " bestValue=$bestValue," +
                " giftable=$giftable," +
                " itemType=$itemType," +
                " itemList=$itemList," +
                " expiredDay=$expiredDay," +
                " overView=$overView," +
                " howToUse=$howToUse," +
                " tnc=$tnc," +
                " paymentIdList=$paymentIdList," +
                " cityIdList=$cityIdList," +
                " storeIdList=$storeIdList," +
                " pkgPlanLimitDay=$pkgPlanLimitDay," +
                " image=$image," +
                " banner=$banner" +
                ")"
    }
}
