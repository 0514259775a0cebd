/*
 * Holds a store's country codes and currency code and label, each defaulting to an empty string,
 * and writes them into a Parcel that a shared creator turns back into this model.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelParcelCreator

data class StoreCurrencyModel(
    val countryCodeISO2: String = "",
    val countryCodeISO3: String = "",
    val countryCurrencyCode: String = "",
    val countryCurrencyLabel: String = "",
) : Parcelable {

    /** The same as [countryCurrencyCode]. */
    val currencyCode: String get() = countryCurrencyCode

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel reads are sequential, so the creator must read these four strings in this order.
        with(dest) {
            writeString(countryCodeISO2)
            writeString(countryCodeISO3)
            writeString(countryCurrencyCode)
            writeString(countryCurrencyLabel)
        }
    }

    override fun describeContents() = 0

    companion object {

        // The index selects this model in the shared creator
        @JvmField
        val CREATOR: Parcelable.Creator<StoreCurrencyModel> = ModelParcelCreator(2)
    }
}
