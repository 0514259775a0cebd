/*
 * Holds one purchased package order together with its line detail, payment method, plan, voucher
 * counts and cancel state, and flattens it into a Parcel. writeToParcel writes the scalar fields
 * and then lets each nested model append its own fields inline. PurchasableOrderModelCreator reads
 * them back in that same order, so the two must change together. Status and cancel state travel as
 * enum constant names, while the companions of the two enums map the server's string values
 * instead. Expiry and the active voucher count are computed once, when an instance is built.
 */
package coffee.fore2.fore.data.model.purchasable

import android.os.Parcel
import android.os.Parcelable
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel.PurchasableCancelStatus
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel.PurchasableOrderDetailModel
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel.PurchasableOrderPlanModel
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel.PurchasableOrderStatus
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel.VoucherInfoModel
import java.util.Calendar

/**
 * Only the constructor properties take part in equals, hashCode, copy and toString. The values
 * declared in the body do not, although copy recomputes them because it goes through the
 * constructor.
 */
data class PurchasableOrderModel(
    val index: Int,
    val userId: Int,
    val orderId: Int,
    val orderCode: String,
    val orderDate: Calendar,
    val status: PurchasableOrderStatus,
    val subtotal: Double,
    val discount: Double,
    val pointTotal: Int,
    val total: Double,
    val expiredDate: Calendar,
    val orderDetail: PurchasableOrderDetailModel,
    val payment: PaymentMethodModel,
    val plan: PurchasableOrderPlanModel,
    val voucherInfo: VoucherInfoModel,
    var cancelStatus: PurchasableCancelStatus
) : Parcelable {

    /**
     * Empty placeholder with zero numbers, blank strings, UNKNOWN status and NONE cancel state.
     * Both dates are set to the time of construction, and the voucher counts are all zero.
     */
    constructor() : this(
        0,
        0,
        0,
        "",
        Calendar.getInstance(),
        PurchasableOrderStatus.UNKNOWN,
        0.0,
        0.0,
        0,
        0.0,
        Calendar.getInstance(),
        PurchasableOrderDetailModel(),
        PaymentMethodModel(),
        PurchasableOrderPlanModel(),
        VoucherInfoModel(0, 0, 0),
        PurchasableCancelStatus.NONE
    )

    /**
     * Fixed when the object is built, not re-evaluated later. Comparing epoch milliseconds, an
     * expiredDate of 1,000 against a current time of 1,001 gives true, while equal times give
     * false.
     */
    val isExpired = Calendar.getInstance().time.time > this.expiredDate.time.time
    /**
     * Hides the remaining vouchers of an expired order: with activeQty 3 this is 3 before expiry
     * and 0 after. Like isExpired, it is taken only at construction.
     */
    val activeVoucherQty: Int = if (isExpired) 0 else voucherInfo.activeQty

    companion object {
        /**
         * Exposed as a static field because the platform looks up CREATOR on the class when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PurchasableOrderModel> = PurchasableOrderModelCreator()
    }

    /**
     * value is the server string and stringKey the string resource shown for it. The parcel stores
     * the constant's name rather than value.
     */
    enum class PurchasableOrderStatus(val value: String, val stringKey: Int) {
        PENDING("waiting_for_payment", R.string.common_text_purchasable_order_status_pending),
        CANCELLED("cancelled", R.string.common_text_purchasable_order_status_cancelled),
        PAID("paid", R.string.common_text_purchasable_order_status_paid),
        UNKNOWN("", R.string.common_text_purchasable_order_status_unknown);

        companion object {
            /**
             * Built once from every constant's value, and get falls back to UNKNOWN. So
             * get("paid") yields PAID, while get("refunded") or get("PAID") yields UNKNOWN.
             */
            @JvmField
            val valueString: Map<String, PurchasableOrderStatus> = values().associate { it.value to it }
            operator fun get(value: String): PurchasableOrderStatus = valueString.getOrDefault(value, UNKNOWN)
        }
    }

    /**
     * Uses the same lookup scheme as the order status, with NONE as both the fallback and the
     * constant for an empty value.
     */
    enum class PurchasableCancelStatus(val value: String) {
        NONE(""),
        PENDING("pending"),
        PROCESS("process"),
        SUCCESS("success");

        companion object {
            @JvmField
            val valueString: Map<String, PurchasableCancelStatus> = values().associate { it.value to it }
            operator fun get(value: String): PurchasableCancelStatus = valueString.getOrDefault(value, NONE)
        }
    }

    /**
     * Counts of the order's vouchers, written as three ints. Its own CREATOR reads them back in
     * the same total, active, used order.
     */
    data class VoucherInfoModel(
        val totalQty: Int,
        val activeQty: Int,
        val usedQty: Int
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VoucherInfoModel> =
                object : Parcelable.Creator<VoucherInfoModel> {
                    override fun createFromParcel(source: Parcel): VoucherInfoModel =
                        VoucherInfoModel(source.readInt(), source.readInt(), source.readInt())
                    override fun newArray(size: Int): Array<VoucherInfoModel?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(totalQty)
            dest.writeInt(activeQty)
            dest.writeInt(usedQty)
        }

    }

    /**
     * Plan identity, written as id, then name, then code. PurchasableOrderPlanModelCreator reads
     * it back in that order.
     */
    data class PurchasableOrderPlanModel(
        val planId: Int,
        val planName: String,
        val planCode: String
    ) : Parcelable {

        constructor() : this(0, "", "")

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PurchasableOrderPlanModel> = PurchasableOrderPlanModelCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(planId)
            dest.writeString(planName)
            dest.writeString(planCode)
        }

    }

    /**
     * Price breakdown of the ordered item, written with the name first and then the three doubles.
     * This matches PurchasableOrderDetailModelCreator.
     */
    data class PurchasableOrderDetailModel(
        val name: String,
        val basePrice: Double,
        val discount: Double,
        val total: Double,
    ) : Parcelable {

        constructor() : this("", 0.0, 0.0, 0.0)

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PurchasableOrderDetailModel> = PurchasableOrderDetailModelCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, p1: Int) {
            dest.writeString(name)
            dest.writeDouble(basePrice)
            dest.writeDouble(discount)
            dest.writeDouble(total)
        }
    }

    /**
     * The field order here is the wire format. The creator reads index, userId, orderId, orderCode
     * and onward in exactly this sequence, so inserting or moving a write shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
        dest.writeInt(userId)
        dest.writeInt(orderId)
        dest.writeString(orderCode)
        // Calendars are written as serialized objects, and the reader casts them back to Calendar.
        dest.writeSerializable(orderDate)
        // The constant's name is written, not its server value, because the reader restores it
        // with valueOf. The lenient get lookup would turn a name such as PAID into UNKNOWN.
        dest.writeString(status.name)
        dest.writeDouble(subtotal)
        dest.writeDouble(discount)
        dest.writeInt(pointTotal)
        dest.writeDouble(total)
        dest.writeSerializable(expiredDate)
        // Nested models append their fields directly with no type header or null marker, so each
        // must be present. Each is read back through its own CREATOR.
        orderDetail.writeToParcel(dest, flags)
        payment.writeToParcel(dest, flags)
        plan.writeToParcel(dest, flags)
        voucherInfo.writeToParcel(dest, flags)
        dest.writeString(this.cancelStatus.name)
    }

    override fun describeContents() = 0
}
