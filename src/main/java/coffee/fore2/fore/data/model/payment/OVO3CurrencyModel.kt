/*
 * Holds one OVO account balance and writes it into a parcel: its code, amount, currency, an error
 * flag and an optional error status. The account code goes through the parcel form of
 * OVO3AccountCode. The error status gets a presence marker in front of it so that a null status
 * survives the round trip.
 */
package coffee.fore2.fore.data.model.payment

import android.os.Parcel
import android.os.Parcelable
import coffee.fore2.fore.network.EndpointError

data class OVO3CurrencyModel(
	val accountType: String,
	val code: OVO3AccountCode,
	val amount: Double,
	val currency: String,
	val isError: Boolean,
	val errorStatus: EndpointError?
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<OVO3CurrencyModel> {
			override fun createFromParcel(parcel: Parcel): OVO3CurrencyModel {
				return OVO3CurrencyModel(
					parcel.readString()!!,
					OVO3AccountCode.CREATOR.createFromParcel(parcel),
					parcel.readDouble(),
					parcel.readString()!!,
					parcel.readInt() != 0,
					// A zero marker means no error status was written
					if (parcel.readInt() == 0) null else EndpointError.CREATOR.createFromParcel(parcel)
				)
			}

			override fun newArray(size: Int): Array<OVO3CurrencyModel?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(accountType)
		code.writeToParcel(parcel, flags)
		parcel.writeDouble(amount)
		parcel.writeString(currency)
		parcel.writeInt(if (isError) 1 else 0)
		// Writes a 1 marker and then the status, or only the marker when there is no status. The
		// reader checks this marker before it calls EndpointError.CREATOR. isError is written on
		// its own, separate from this status.
		errorStatus.also {
			if (it == null) parcel.writeInt(0) else {
				parcel.writeInt(1)
				it.writeToParcel(parcel, flags)
			}
		}
	}
}
