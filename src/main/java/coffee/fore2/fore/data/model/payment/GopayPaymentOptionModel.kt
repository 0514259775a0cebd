/*
 * Describes a GoPay payment option (active flag, balance, name and token) and writes it into a
 * parcel. The balance is nested through the writer and CREATOR of GopayPaymentAmountModel.
 */
package coffee.fore2.fore.data.model.payment

import android.os.Parcel
import android.os.Parcelable

data class GopayPaymentOptionModel(
	val active: Boolean,
	val balance: GopayPaymentAmountModel,
	val name: String,
	val token: String
) : Parcelable {
	/**
	 * Builds an empty placeholder: inactive, a zero balance with an empty currency, and an empty
	 * name and token.
	 */
	constructor() : this(
		false,
		GopayPaymentAmountModel("", 0.0),
		"",
		""
	)

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<GopayPaymentOptionModel> {
			override fun createFromParcel(parcel: Parcel): GopayPaymentOptionModel {
				// The balance is read between the active flag and the name, the same place
				// writeToParcel writes it.
				return GopayPaymentOptionModel(
					parcel.readInt() != 0,
					GopayPaymentAmountModel.CREATOR.createFromParcel(parcel),
					parcel.readString()!!,
					parcel.readString()!!
				)
			}

			override fun newArray(size: Int): Array<GopayPaymentOptionModel?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(if (active) 1 else 0)
		balance.writeToParcel(parcel, flags)
		parcel.writeString(name)
		parcel.writeString(token)
	}
}
