/*
 * Holds the outcome of placing a payment for one order: its code, id, payment time, total, counter
 * and countdown, plus optional deep links, URLs, a QR string, an error and Google Pay data for the
 * payment channels. It travels between components as a Parcelable, with writeToParcel and
 * CREATOR.createFromParcel sharing one positional field order. Each of the two nested Parcelable
 * fields is preceded by an int flag, 1 when present and 0 when null, so the reader knows whether
 * to parse it.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelCreator
import coffee.fore2.fore.network.EndpointError
import java.util.Calendar

data class PaymentResultModel(
    val orderCode: String,
    val orderId: Int,
    val timePay: Calendar,
    val orderTotal: Double,
    val orderCounter: String,
    val orderCountdown: Int,
    val ovoUrlPay: String? = null,
    val bluDeeplink: String? = null,
    val bluReferenceId: String? = null,
    val bluError: EndpointError? = null,
    val linkajaDeepLink: String? = null,
    val shopeeDeepLink: String? = null,
    val shopeeDeepLinkUrl: String? = null,
    val gopayDeepLinkUrl: String? = null,
    val shopeeUrlPay: String? = null,
    val stripeDeeplink: String? = null,
    val payNowDeeplink: String? = null,
    val dokuDeepLink: String? = null,
    val qrString: String? = null,
    val googlePayData: GooglePayModel? = null,
) : Parcelable {
    /**
     * Set once at construction from bluError; declared in the body, it is left out of the data
     * class equals, copy and toString.
     */
    val hasBluError: Boolean = bluError != null

    /** The amount the order is paid for (its total). */
    val amount: Double get() = orderTotal

    companion object CREATOR : ModelCreator<PaymentResultModel>(23) {
        override fun createFromParcel(parcel: Parcel): PaymentResultModel {
            // Reads in the order writeToParcel writes; missing required strings become empty and a
            // timePay that is not a Calendar becomes the current time.
            return PaymentResultModel(
                orderCode = parcel.readString().orEmpty(),
                orderId = parcel.readInt(),
                timePay = parcel.readSerializable() as? Calendar ?: Calendar.getInstance(),
                orderTotal = parcel.readDouble(),
                orderCounter = parcel.readString().orEmpty(),
                orderCountdown = parcel.readInt(),
                ovoUrlPay = parcel.readString(),
                bluDeeplink = parcel.readString(),
                bluReferenceId = parcel.readString(),
                bluError = if (parcel.readInt() == 1) {
                    // The flag read just above says an EndpointError follows; its own creator
                    // reads its fields from the same parcel position.
                    EndpointError.CREATOR.createFromParcel(parcel)
                } else null,
                linkajaDeepLink = parcel.readString(),
                shopeeDeepLink = parcel.readString(),
                shopeeDeepLinkUrl = parcel.readString(),
                gopayDeepLinkUrl = parcel.readString(),
                shopeeUrlPay = parcel.readString(),
                stripeDeeplink = parcel.readString(),
                payNowDeeplink = parcel.readString(),
                dokuDeepLink = parcel.readString(),
                qrString = parcel.readString(),
                googlePayData = if (parcel.readInt() == 1) {
                    GooglePayModel.CREATOR.createFromParcel(parcel)
                } else null,
            )
        }

    }

    /**
     * Hashes the same twenty constructor fields the generated data class equals compares, with 0
     * for a null field, so equal results hash alike.
     */
    override fun hashCode(): Int {
        var result = orderCode.hashCode()
        result = 31 * result + orderId.hashCode()
        result = 31 * result + timePay.hashCode()
        result = 31 * result + orderTotal.hashCode()
        result = 31 * result + orderCounter.hashCode()
        result = 31 * result + orderCountdown.hashCode()
        result = 31 * result + (ovoUrlPay?.hashCode() ?: 0)
        result = 31 * result + (bluDeeplink?.hashCode() ?: 0)
        result = 31 * result + (bluReferenceId?.hashCode() ?: 0)
        result = 31 * result + (bluError?.hashCode() ?: 0)
        result = 31 * result + (linkajaDeepLink?.hashCode() ?: 0)
        result = 31 * result + (shopeeDeepLink?.hashCode() ?: 0)
        result = 31 * result + (shopeeDeepLinkUrl?.hashCode() ?: 0)
        result = 31 * result + (gopayDeepLinkUrl?.hashCode() ?: 0)
        result = 31 * result + (shopeeUrlPay?.hashCode() ?: 0)
        result = 31 * result + (stripeDeeplink?.hashCode() ?: 0)
        result = 31 * result + (payNowDeeplink?.hashCode() ?: 0)
        result = 31 * result + (dokuDeepLink?.hashCode() ?: 0)
        result = 31 * result + (qrString?.hashCode() ?: 0)
        result = 31 * result + (googlePayData?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderCode)
        parcel.writeInt(orderId)
        parcel.writeSerializable(timePay)
        parcel.writeDouble(orderTotal)
        parcel.writeString(orderCounter)
        parcel.writeInt(orderCountdown)
        parcel.writeString(ovoUrlPay)
        parcel.writeString(bluDeeplink)
        parcel.writeString(bluReferenceId)
        // Writes the presence flag before the error, so the reader can tell whether to parse one;
        // a null bluError writes 0 and nothing more.
        if (bluError != null) {
            parcel.writeInt(1)
            bluError.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(linkajaDeepLink)
        parcel.writeString(shopeeDeepLink)
        parcel.writeString(shopeeDeepLinkUrl)
        parcel.writeString(gopayDeepLinkUrl)
        parcel.writeString(shopeeUrlPay)
        parcel.writeString(stripeDeeplink)
        parcel.writeString(payNowDeeplink)
        parcel.writeString(dokuDeepLink)
        parcel.writeString(qrString)
        // Same flag scheme for googlePayData, which is the last value in the parcel.
        if (googlePayData != null) {
            parcel.writeInt(1)
            googlePayData.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
