/*
 * Lists the OVO account codes and writes a constant into a parcel by its enum name.
 */
package coffee.fore2.fore.data.model.payment

import android.os.Parcel
import android.os.Parcelable

enum class OVO3AccountCode(
	val codeString: String
) : Parcelable {
	CASH("CASH"),
	POINT("POINTS");

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<OVO3AccountCode> {
			override fun createFromParcel(parcel: Parcel): OVO3AccountCode {
				// A parcel holds the constant's name, so POINT is read as "POINT" and not as its
				// codeString "POINTS". An unknown name makes valueOf throw.
				return valueOf(parcel.readString()!!)
			}

			override fun newArray(size: Int): Array<OVO3AccountCode?> {
				return arrayOfNulls(size)
			}
		}

		/**
		 * Looks constants up by codeString, for example "POINTS" gives POINT; a key that is not
		 * there gives null.
		 */
		val typesString: Map<String, OVO3AccountCode> = values().associateBy { it.codeString }
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(name)
	}
}
