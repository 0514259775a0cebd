/*
 * Describes one payment method, with its id, texts, image paths, flags, update time and
 * subscription status, and carries it between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel share one field order, with booleans sent as 1 or 0, the Calendar as a
 * Serializable and the status by its constant name. Several getters give other names to the same
 * fields for the payment list rows. equals and hashCode cover the fourteen constructor fields but
 * not the mutable defaultSelected.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

class PaymentMethodModel(
    @JvmField val paymentId: Int = 0,
    val paymentName: String = "",
    val paymentCode: String = "",
    val paymentDesc: String = "",
    val paymentOrder: Int = 0,
    val paymentLabel: String = "",
    @JvmField val paymentImage: String = "",
    val paymentAltImage: String = "",
    val defaultPayment: Boolean = false,
    val subscriptionPayment: Boolean = false,
    val isNew: Boolean = false,
    val uiExposure: Boolean = false,
    @JvmField val updatedTime: Calendar = Calendar.getInstance(),
    val subscribeStatus: SubscribeStatus = SubscribeStatus.INACTIVE
) : Parcelable {
    /**
     * Selection state callers may change; it starts from defaultPayment, is not written to the
     * parcel and is not part of equals or hashCode, so a copy rebuilt from a parcel starts again
     * from defaultPayment.
     */
    var defaultSelected: Boolean = defaultPayment

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(paymentId)
        parcel.writeString(paymentName)
        parcel.writeString(paymentCode)
        parcel.writeString(paymentDesc)
        parcel.writeInt(paymentOrder)
        parcel.writeString(paymentLabel)
        parcel.writeString(paymentImage)
        parcel.writeString(paymentAltImage)
        // Booleans go out as 1 or 0 and come back through readInt() == 1.
        parcel.writeInt(if (defaultPayment) 1 else 0)
        parcel.writeInt(if (subscriptionPayment) 1 else 0)
        parcel.writeInt(if (isNew) 1 else 0)
        parcel.writeInt(if (uiExposure) 1 else 0)
        // The Calendar is written as a Serializable; on read, anything that is not a Calendar is
        // replaced by the current time.
        parcel.writeSerializable(updatedTime)
        parcel.writeString(subscribeStatus.name)
    }

    fun isSubscriptionActive() = subscribeStatus == SubscribeStatus.ACTIVE

    // The names the payment list rows use for the same fields.
    val type: Int get() = paymentId
    val name: String get() = paymentName
    val description: String get() = paymentDesc
    val icon: String get() = paymentAltImage
    val showBadge: Boolean get() = isNew

    /**
     * True only for the ids 80 and 81.
     */
    fun isSpecialPayment() = paymentId == 81 || paymentId == 80

    /** Whether the method can pay for a subscription, as the subscription payment list shows it. */
    fun isEnabled() = subscriptionPayment

    /** The method's icon, as the payment rows load it. */
    fun iconUrl() = paymentAltImage

    override fun hashCode(): Int {
        var result = paymentId
        result = 31 * result + paymentName.hashCode()
        result = 31 * result + paymentCode.hashCode()
        result = 31 * result + paymentDesc.hashCode()
        result = 31 * result + paymentOrder
        result = 31 * result + paymentLabel.hashCode()
        result = 31 * result + paymentImage.hashCode()
        result = 31 * result + paymentAltImage.hashCode()
        result = 31 * result + defaultPayment.hashCode()
        result = 31 * result + subscriptionPayment.hashCode()
        result = 31 * result + isNew.hashCode()
        result = 31 * result + uiExposure.hashCode()
        // updatedTime takes part in the hash, so two methods differing only in update time hash
        // and compare as different.
        result = 31 * result + updatedTime.hashCode()
        result = 31 * result + subscribeStatus.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentMethodModel) return false

        if (paymentId != other.paymentId) return false
        if (paymentName != other.paymentName) return false
        if (paymentCode != other.paymentCode) return false
        if (paymentDesc != other.paymentDesc) return false
        if (paymentOrder != other.paymentOrder) return false
        if (paymentLabel != other.paymentLabel) return false
        if (paymentImage != other.paymentImage) return false
        if (paymentAltImage != other.paymentAltImage) return false
        if (defaultPayment != other.defaultPayment) return false
        if (subscriptionPayment != other.subscriptionPayment) return false
        if (isNew != other.isNew) return false
        if (uiExposure != other.uiExposure) return false
        // Calendar equality compares the instant and settings such as time zone, not only the
        // shown date.
        if (updatedTime != other.updatedTime) return false
        // Reaching here means every other field matched, so the result rests on subscribeStatus
        // alone.
        if (subscribeStatus == other.subscribeStatus) return true
        return false
    }

    override fun toString(): String {
        return "PaymentMethodModel(" +
                "paymentId=$paymentId, " +
                "paymentName=$paymentName, " +
                "paymentCode=$paymentCode, " +
                "paymentDesc=$paymentDesc, " +
                "paymentOrder=$paymentOrder, " +
                "paymentLabel=$paymentLabel, " +
                "paymentImage=$paymentImage, " +
                "paymentAltImage=$paymentAltImage, " +
                "defaultPayment=$defaultPayment, " +
                "subscriptionPayment=$subscriptionPayment, " +
                "isNew=$isNew, uiExposure=$uiExposure, " +
                "updatedTime=$updatedTime, " +
                "subscribeStatus=$subscribeStatus" +
                ")"
    }

    enum class SubscribeStatus(val typeString: String) {
        ACTIVE("active"), INACTIVE("inactive");

        companion object {
            /**
             * Looks a status up by its lowercase string, so "active" gives ACTIVE; an unknown
             * string gives null from the map.
             */
            val typeValue = entries.associateBy(SubscribeStatus::typeString)
        }
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethodModel> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodModel {
            // Reads fields in the order writeToParcel wrote them; null strings become empty and
            // the status name must match a SubscribeStatus constant.
            return PaymentMethodModel(
                paymentId = parcel.readInt(),
                paymentName = parcel.readString().orEmpty(),
                paymentCode = parcel.readString().orEmpty(),
                paymentDesc = parcel.readString().orEmpty(),
                paymentOrder = parcel.readInt(),
                paymentLabel = parcel.readString().orEmpty(),
                paymentImage = parcel.readString().orEmpty(),
                paymentAltImage = parcel.readString().orEmpty(),
                defaultPayment = parcel.readInt() == 1,
                subscriptionPayment = parcel.readInt() == 1,
                isNew = parcel.readInt() == 1,
                uiExposure = parcel.readInt() == 1,
                updatedTime = parcel.readSerializable() as? Calendar ?: Calendar.getInstance(),
                subscribeStatus = SubscribeStatus.valueOf(parcel.readString()!!)
            )
        }

        /**
         * Returns an array of nulls of the given size for the platform to fill.
         */
        override fun newArray(size: Int): Array<PaymentMethodModel?> {
            return arrayOfNulls(size)
        }
    }
}
