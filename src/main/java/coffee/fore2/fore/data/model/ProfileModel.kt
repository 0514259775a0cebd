/*
 * Holds a user's profile as an immutable value whose fields all have defaults, so a blank profile
 * can be built with no arguments. writeToParcel flattens it in a fixed order, with booleans as 1
 * or 0 ints and features inline after their count, so whatever rebuilds it must read the same
 * sequence.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import coffee.fore2.fore.data.repository.LanguageHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class ProfileModel(
	val id: Int = 0,
	val name: String = "",
	val code: String = "",
	val phone: String = "",
	val gender: Gender = Gender.NONE,
	val birthCalendar: Calendar = Calendar.getInstance(),
	val email: String = "",
	val isEmailVerified: Boolean = false,
	val isTNCConfirmed: Boolean = false,
	val imagePath: String = "",
	val status: String = "",
	val agentAccessToken: String = "",
	val isGoogleSocmed: Boolean = false,
	val countryId: Int = 0,
	val showPolicy: Boolean = false,
	val showTnc: Boolean = false,
	val createdDate: String = "",
	val features: List<Feature> = listOf()
) : Parcelable {
	/** The phone number, by the name the wallet link screens use. */
	val phoneNumber: String get() = phone


	/**
	 * True for a profile built with defaults, since id defaults to 0.
	 */
	val isIdZero: Boolean
		get() = id == 0

	/**
	 * An empty email is never pending, whatever isEmailVerified holds.
	 */
	val isEmailPendingVerification: Boolean
		get() = email.isNotEmpty() && !isEmailVerified

	data class Feature(
		val key: FeatureKey,
		val status: FeatureStatus
	) : Parcelable {

		override fun describeContents() = 0

		/**
		 * Writes the enum constant names, not their string fields, so TNC goes out as "TNC" rather
		 * than "tnc".
		 */
		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(key.name)
			dest.writeString(status.name)
		}

		companion object {

			@JvmField
			val CREATOR: Parcelable.Creator<Feature> = FeatureParcelCreator()
		}
	}

	enum class FeatureKey(val string: String) {
		NONE(""),
		TNC("tnc");

		companion object {

			/**
			 * Maps the server string to its key, so "tnc" gives TNC and "" gives NONE, while an
			 * unknown string gives null.
			 */
			val valueList = values().associateBy { it.string }
		}
	}

	enum class FeatureStatus(val string: String) {
		ACTIVE("active"),
		INACTIVE("inactive");

		companion object {

			val valueList = values().associateBy { it.string }
		}
	}

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(id)
		dest.writeString(name)
		dest.writeString(code)
		dest.writeString(phone)
		dest.writeString(gender.name)

		// The Calendar goes in as a Serializable object rather than as a millisecond value.
		dest.writeSerializable(birthCalendar)
		dest.writeString(email)

		dest.writeInt(if (isEmailVerified) 1 else 0)
		dest.writeInt(if (isTNCConfirmed) 1 else 0)
		dest.writeString(imagePath)
		dest.writeString(status)

		dest.writeString(agentAccessToken)

		dest.writeInt(if (isGoogleSocmed) 1 else 0)
		dest.writeInt(countryId)

		dest.writeInt(if (showPolicy) 1 else 0)
		dest.writeInt(if (showTnc) 1 else 0)

		dest.writeString(createdDate)

		// list size first, then each feature
		dest.writeInt(features.size)
		for (f in features) {
			// Each feature is written inline rather than with writeParcelable, so every entry is
			// just its key name followed by its status name.
			f.writeToParcel(dest, flags)
		}
	}

	// birth date as yyyy-MM-dd, formatted in the app's current language locale
	fun formatBirthDate(): String =
		SimpleDateFormat("yyyy-MM-dd", Locale.forLanguageTag(LanguageHelper.languageTag)).format(birthCalendar.time)

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<ProfileModel> = ProfileModelCreator()
	}
}
