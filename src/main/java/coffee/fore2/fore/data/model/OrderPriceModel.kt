/*
 * Holds the price breakdown of one order, as amounts in doubles plus a voucher package name, and
 * moves it between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * share one fixed field order, so a field added to one must be added to the other at the same
 * position. equals and hashCode cover all nine constructor fields, while amount and subtotal are
 * read-only aliases for total and subTotal.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelCreator

class OrderPriceModel(
    val subTotal: Double = 0.0,
    val estimatedSubTotal: Double = 0.0,
    val deliveryFee: Double = 0.0,
    val estimatedDeliveryFee: Double = 0.0,
    val discount: Double = 0.0,
    val total: Double = 0.0,
    val voucherPackageName: String = "",
    val voucherPackageTotal: Double = 0.0,
    val subscriptionPrice: Double = 0.0
) : Parcelable {

    /**
     * True when either voucher field is set: an empty name with a total of 5000.0 gives true,
     * while a blank name such as " " with a total of 0.0 gives false.
     */
    fun hasVoucher() = voucherPackageName.isNotBlank() || voucherPackageTotal > 0

    /** The amount the order costs (its total). */
    val amount: Double get() = total

    /** The same as [subTotal]. */
    val subtotal: Double get() = subTotal

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the nine fields in constructor order; createFromParcel reads them back by position,
     * since a Parcel carries no field names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(subTotal)
        dest.writeDouble(estimatedSubTotal)
        dest.writeDouble(deliveryFee)
        dest.writeDouble(estimatedDeliveryFee)
        dest.writeDouble(discount)
        dest.writeDouble(total)
        dest.writeString(voucherPackageName)
        dest.writeDouble(voucherPackageTotal)
        dest.writeDouble(subscriptionPrice)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : ModelCreator<OrderPriceModel>(21) {
        override fun createFromParcel(parcel: Parcel): OrderPriceModel {
            // A null voucher name read from the parcel becomes an empty string, so the field stays
            // non-null.
            return OrderPriceModel(
                subTotal = parcel.readDouble(),
                estimatedSubTotal = parcel.readDouble(),
                deliveryFee = parcel.readDouble(),
                estimatedDeliveryFee = parcel.readDouble(),
                discount = parcel.readDouble(),
                total = parcel.readDouble(),
                voucherPackageName = parcel.readString().orEmpty(),
                voucherPackageTotal = parcel.readDouble(),
                subscriptionPrice = parcel.readDouble()
            )
        }
    }

    override fun hashCode(): Int {
        var result = subTotal.hashCode()
        result = 31 * result + estimatedSubTotal.hashCode()
        result = 31 * result + deliveryFee.hashCode()
        result = 31 * result + estimatedDeliveryFee.hashCode()
        result = 31 * result + discount.hashCode()
        result = 31 * result + total.hashCode()
        result = 31 * result + voucherPackageName.hashCode()
        result = 31 * result + voucherPackageTotal.hashCode()
        result = 31 * result + subscriptionPrice.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderPriceModel) return false

        // Doubles are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0, which
        // matches Double.hashCode and keeps equal objects with equal hashes.
        if (subTotal.compareTo(other.subTotal) != 0) return false
        if (estimatedSubTotal.compareTo(other.estimatedSubTotal) != 0) return false
        if (deliveryFee.compareTo(other.deliveryFee) != 0) return false
        if (estimatedDeliveryFee.compareTo(other.estimatedDeliveryFee) != 0) return false
        if (discount.compareTo(other.discount) != 0) return false
        if (total.compareTo(other.total) != 0) return false
        if (voucherPackageName != other.voucherPackageName) return false
        if (voucherPackageTotal.compareTo(other.voucherPackageTotal) != 0) return false
        if (subscriptionPrice.compareTo(other.subscriptionPrice) != 0) return false

        return true
    }

    override fun toString(): String {
        return "OrderPriceModel(" +
                "subTotal=$subTotal, " +
                "estimatedSubTotal=$estimatedSubTotal, " +
                "deliveryFee=$deliveryFee, " +
                "estimatedDeliveryFee=$estimatedDeliveryFee, " +
                "discount=$discount, " +
                "total=$total, " +
                "voucherPackageName=$voucherPackageName, " +
                "voucherPackageTotal=$voucherPackageTotal, " +
                "subscriptionPrice=$subscriptionPrice" +
                ")"
    }
}
