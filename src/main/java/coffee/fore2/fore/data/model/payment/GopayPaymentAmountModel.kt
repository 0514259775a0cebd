/*
 * Holds a currency code and a Double amount, and writes the pair into a parcel with the string
 * first and then the double.
 */
package coffee.fore2.fore.data.model.payment

import android.os.Parcel
import android.os.Parcelable

data class GopayPaymentAmountModel(
	val currency: String,
	val value: Double
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<GopayPaymentAmountModel> {
			override fun createFromParcel(parcel: Parcel): GopayPaymentAmountModel {
				// The currency must have been written as non-null, or the !! check throws.
				return GopayPaymentAmountModel(
					parcel.readString()!!,
					parcel.readDouble()
				)
			}

			override fun newArray(size: Int): Array<GopayPaymentAmountModel?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(currency)
		parcel.writeDouble(value)
	}
}
