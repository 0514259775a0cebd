/*
 * Describes a purchasable package plan and carries it across Android Parcels. It holds identity,
 * price, package type, validity, subscription dates, two nested PurchasableDetailModel promos, two
 * PurchasableTicketModel infos and voucher totals. writeToParcel and the Parcel constructor walk
 * the same field order. Nested models are delegated to their own writeToParcel and
 * CREATOR.createFromParcel, so their data sits inline between this model's own fields. The package
 * type is stored by its constant name, and validUntil travels through Java serialization.
 */
package coffee.fore2.fore.data.model.purchasable

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

data class PurchasableModel(
    val id: Int,
    val name: String,
    val code: String,
    val price: Double,
    val order: Int,
    val show: String,
    val type: PackageType,
    val days: Int,
    val promo: PurchasableDetailModel,
    val promoDelivery: PurchasableDetailModel,
    val image: String,
    val imageDetail: String,
    val duration: Int,
    val validUntil: Calendar,
    val isSubs: Boolean,
    val discount: Double,
    val lastSubsDate: String,
    val validSubsDateTill: String,
    val cupsDays: String,
    val packageOrderInfo: PurchasableTicketModel,
    val packageDeliveryInfo: PurchasableTicketModel,
    val totalVoucher: Int,
    val totalValue: Double,
    val deliveryDiscount: Double,
) : Parcelable {
    /** The plan's price before its discount. */
    val basePrice: Double get() = price
    /**
     * Builds an empty plan of type MONTHLY. validUntil is set to the current time at construction,
     * so two defaults made at different moments are generally unequal, because equals compares
     * validUntil.
     */
    constructor() : this(
        id = 0,
        name = "",
        code = "",
        price = 0.0,
        order = 0,
        show = "",
        type = PackageType.MONTHLY,
        days = 0,
        promo = PurchasableDetailModel(),
        promoDelivery = PurchasableDetailModel(),
        image = "",
        imageDetail = "",
        duration = 0,
        validUntil = Calendar.getInstance(),
        isSubs = false,
        discount = 0.0,
        lastSubsDate = "",
        validSubsDateTill = "",
        cupsDays = "",
        packageOrderInfo = PurchasableTicketModel(),
        packageDeliveryInfo = PurchasableTicketModel(),
        totalVoucher = 0,
        totalValue = 0.0,
        deliveryDiscount = 0.0,
    )

    /**
     * Kotlin evaluates named arguments in the order they are written, so this list must mirror
     * writeToParcel. PackageType.valueOf throws IllegalArgumentException when the stored name is
     * not a constant, for example the text "null" from a missing string. Each nested
     * createFromParcel consumes exactly the fields its writer put down.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        name = parcel.readString().toString(),
        code = parcel.readString().toString(),
        price = parcel.readDouble(),
        order = parcel.readInt(),
        show = parcel.readString().toString(),
        type = PackageType.valueOf(parcel.readString().toString()),
        days = parcel.readInt(),
        promo = PurchasableDetailModel.CREATOR.createFromParcel(parcel),
        promoDelivery = PurchasableDetailModel.CREATOR.createFromParcel(parcel),
        image = parcel.readString().toString(),
        imageDetail = parcel.readString().toString(),
        duration = parcel.readInt(),
        validUntil = parcel.readSerializable() as Calendar,
        isSubs = parcel.readInt() == 1,
        discount = parcel.readDouble(),
        lastSubsDate = parcel.readString().toString(),
        validSubsDateTill = parcel.readString().toString(),
        cupsDays = parcel.readString().toString(),
        packageOrderInfo = PurchasableTicketModel.CREATOR.createFromParcel(parcel),
        packageDeliveryInfo = PurchasableTicketModel.CREATOR.createFromParcel(parcel),
        totalVoucher = parcel.readInt(),
        totalValue = parcel.readDouble(),
        deliveryDiscount = parcel.readDouble(),
    )

    /**
     * flags is passed on unchanged to the nested writers.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeDouble(price)
        parcel.writeInt(order)
        parcel.writeString(show)
        // Writes the constant name, such as "MONTHLY", and not the lowercase type string, because
        // the reader resolves it with valueOf.
        parcel.writeString(type.name)
        parcel.writeInt(days)
        // Writes promo first, then promoDelivery, matching the read order; each one writes its
        // full field sequence inline.
        promo.writeToParcel(parcel, flags)
        promoDelivery.writeToParcel(parcel, flags)
        parcel.writeString(image)
        parcel.writeString(imageDetail)
        parcel.writeInt(duration)
        // The whole Calendar is serialized, including its time zone and other settings, and is
        // cast back to Calendar on read.
        parcel.writeSerializable(validUntil)
        // Writes 1 for true and 0 for false; the reader treats only 1 as true.
        parcel.writeInt(if (isSubs) 1 else 0)
        parcel.writeDouble(discount)
        parcel.writeString(lastSubsDate)
        parcel.writeString(validSubsDateTill)
        parcel.writeString(cupsDays)
        // Writes the order info first, then the delivery info, in the same positions the
        // constructor reads them.
        packageOrderInfo.writeToParcel(parcel, flags)
        packageDeliveryInfo.writeToParcel(parcel, flags)
        parcel.writeInt(totalVoucher)
        parcel.writeDouble(totalValue)
        parcel.writeDouble(deliveryDiscount)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Uses an is-check rather than a class match; because a data class cannot be subclassed, both
     * give the same result here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchasableModel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (code != other.code) return false
        // Double fields use compareTo, so NaN equals itself and 0.0 differs from -0.0, in line
        // with Double hashCode.
        if (price.compareTo(other.price) != 0) return false
        if (order != other.order) return false
        if (show != other.show) return false
        if (type != other.type) return false
        if (days != other.days) return false
        // Nested models compare through their own field-by-field equals.
        if (promo != other.promo) return false
        if (promoDelivery != other.promoDelivery) return false
        if (image != other.image) return false
        if (imageDetail != other.imageDetail) return false
        if (duration != other.duration) return false
        // Calendar equality needs both the same instant and the same calendar parameters. The same
        // moment in a different time zone therefore compares unequal.
        if (validUntil != other.validUntil) return false
        if (isSubs != other.isSubs) return false
        if (discount.compareTo(other.discount) != 0) return false
        if (lastSubsDate != other.lastSubsDate) return false
        if (validSubsDateTill != other.validSubsDateTill) return false
        if (cupsDays != other.cupsDays) return false
        if (packageOrderInfo != other.packageOrderInfo) return false
        if (packageDeliveryInfo != other.packageDeliveryInfo) return false
        if (totalVoucher != other.totalVoucher) return false
        if (totalValue.compareTo(other.totalValue) != 0) return false
        if (deliveryDiscount.compareTo(other.deliveryDiscount) != 0) return false

        return true
    }

    /**
     * Combines every field with a multiplier of 31, in the same order as equals, so equal plans
     * hash alike. Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + order
        result = 31 * result + show.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + days
        result = 31 * result + promo.hashCode()
        result = 31 * result + promoDelivery.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + imageDetail.hashCode()
        result = 31 * result + duration
        // Calendar's hashCode changes if the Calendar is mutated. A plan used as a map key must
        // not have its validUntil modified.
        result = 31 * result + validUntil.hashCode()
        result = 31 * result + isSubs.hashCode()
        result = 31 * result + discount.hashCode()
        result = 31 * result + lastSubsDate.hashCode()
        result = 31 * result + validSubsDateTill.hashCode()
        result = 31 * result + cupsDays.hashCode()
        result = 31 * result + packageOrderInfo.hashCode()
        result = 31 * result + packageDeliveryInfo.hashCode()
        result = 31 * result + totalVoucher
        result = 31 * result + totalValue.hashCode()
        result = 31 * result + deliveryDiscount.hashCode()
        return result
    }

    /**
     * Nested models print through their own toString, so the output includes all their fields.
     */
    override fun toString(): String {
        return "PurchasableModel(" +
                "id=$id, " +
                "name=$name, " +
                "code=$code, " +
                "price=$price, " +
                "order=$order, " +
                "show=$show, " +
                "type=$type, " +
                "days=$days, " +
                "promo=$promo, " +
                "promoDelivery=$promoDelivery, " +
                "image=$image, " +
                "imageDetail=$imageDetail, " +
                "duration=$duration, " +
                "validUntil=$validUntil, " +
                "isSubs=$isSubs, " +
                "discount=$discount, " +
                "lastSubsDate=$lastSubsDate, " +
                "validSubsDateTill=$validSubsDateTill, " +
                "cupsDays=$cupsDays, " +
                "packageOrderInfo=$packageOrderInfo, " +
                "packageDeliveryInfo=$packageDeliveryInfo, " +
                "totalVoucher=$totalVoucher, " +
                "totalValue=$totalValue, " +
                "deliveryDiscount=$deliveryDiscount" +
                ")"
    }

    /**
     * Each constant carries its lowercase text form, such as "monthly", separate from its constant
     * name.
     */
    enum class PackageType(val type: String) {
        MONTHLY("monthly"), WEEKLY("weekly"), DAILY("daily");

        companion object {
            @JvmField
            val pkgType: Map<String, PackageType> = values().associateBy { it.type }
        }
    }

    /**
     * The platform and enclosing parcels use this to rebuild a plan from a Parcel positioned at
     * its first field.
     */
    companion object CREATOR : Parcelable.Creator<PurchasableModel> {
        override fun createFromParcel(parcel: Parcel): PurchasableModel {
            return PurchasableModel(parcel)
        }

        /**
         * Returns an array whose slots start as null.
         */
        override fun newArray(size: Int): Array<PurchasableModel?> {
            return arrayOfNulls(size)
        }
    }
}
