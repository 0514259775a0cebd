/*
 * Names a social login vendor and parcels it by its constant name.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelParcelCreator

enum class SocialMediaVendor(val valueString: String) : Parcelable {

	NONE(""),
	GOOGLE("google"),
	FACEBOOK("facebook");

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(this.name)
	}

	companion object {

		@JvmField
		val CREATOR = ModelParcelCreator<SocialMediaVendor>(1)

		private val typesString = values().associateBy { it.valueString }

		/**
		 * Matches the lowercase valueString, not the parcelled name, so "google" gives GOOGLE
		 * while "GOOGLE" or any unknown string gives NONE.
		 */
		fun fromString(valueString: String): SocialMediaVendor =
			typesString[valueString] ?: NONE
	}
}
