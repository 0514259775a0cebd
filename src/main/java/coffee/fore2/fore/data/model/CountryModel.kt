package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelCreator

data class CountryModel(
    val name: String = "",
    val image: String? = "",
    val phoneCode: String = "",
    val id: Int = 0,
    val codeIso2: String = "",
    val codeIso3: String = "",
    val isPopular: Boolean = false,
    val defaultLanguage: String = "in",
    val segmentTitle: String? = null,
    val currencyCode: String = "",
    val currencyLabel: String = ""
): Parcelable{
	/** The two-letter country code ("ID", "SG"), as the legal links and flags read it. */
	val code: String get() = codeIso2
	/** The two-letter code, as the legal page links take it. */
	val iso: String get() = codeIso2
	/** The two-letter code, as the receipt compares it with the store currency's. */
	val countryCodeISO2: String get() = codeIso2
	/** The country's id, as the country lists and the region settings read it. */
	val countryId: Int get() = id

	/**
	 * Fields are written in this fixed order, and the matching creator must read them back in the
	 * same order. Adding or reordering a field here breaks every read that follows it.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(name)
		dest.writeString(image)
		dest.writeString(phoneCode)
		dest.writeInt(id)
		dest.writeString(codeIso2)
		dest.writeString(codeIso3)
		// The flag is written as an int, 1 for true and 0 for false, so the reader must turn it
		// back into a Boolean.
		dest.writeInt(if(isPopular) 1 else 0)
		dest.writeString(defaultLanguage)
		dest.writeString(segmentTitle)
		dest.writeString(currencyCode)
		dest.writeString(currencyLabel)
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	companion object {
		@JvmField val CREATOR: Parcelable.Creator<CountryModel> = ModelCreator(4)
	}
}
