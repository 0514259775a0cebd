/*
 * Carries the amount, region, label and client secret for a Google Pay payment, and writes them
 * into a Parcel.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelCreator

data class GooglePayModel(
    val totalPrice: Double,
    val countryCode: String,
    val currencyCode: String,
    val label: String,
    val secretKey: String
) : Parcelable {

    /** The payment intent's client secret, which the Google Pay launcher is given. */
    val clientSecret: String get() = secretKey

    /**
     * Defaults to a zero SGD amount in SG with blank label and secret.
     */
    constructor() : this(
        0.0,
        "SG",
        "SGD",
        "",
        ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(countryCode)
        dest.writeString(currencyCode)
        dest.writeString(label)
        dest.writeString(secretKey)
        // The price is written last, after the strings, though it is the first constructor
        // argument.
        dest.writeDouble(totalPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GooglePayModel> = ModelCreator(12)
    }
}
