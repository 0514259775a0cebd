/*
 * Carries a GoPay activation link through a parcel as a single nullable string.
 */
package coffee.fore2.fore.data.model.payment

import android.os.Parcel
import android.os.Parcelable

data class GopayLinkModel(
	val activationLinkUrl: String?
) : Parcelable {
	/** The activation link, under the name the link result handler reads. */
	val url: String? get() = activationLinkUrl

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<GopayLinkModel> {
			override fun createFromParcel(parcel: Parcel): GopayLinkModel {
				// readString is not asserted non-null here, so a link written as null reads back
				// as null.
				return GopayLinkModel(
					parcel.readString()
				)
			}

			override fun newArray(size: Int): Array<GopayLinkModel?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(activationLinkUrl)
	}
}
