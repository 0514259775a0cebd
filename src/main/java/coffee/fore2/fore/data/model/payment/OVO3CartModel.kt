/*
 * Holds an OVO cart snapshot and writes all eleven of its fields into a parcel. These are the
 * user's cash and points, the cart's cash and points costs, and seven connection and availability
 * flags. The CREATOR reads one double, three ints and then seven flags, in exactly the order
 * writeToParcel writes them.
 */
package coffee.fore2.fore.data.model.payment

import android.os.Parcel
import android.os.Parcelable

data class OVO3CartModel(
	val userCash: Double,
	val userPoints: Int,
	val cashCost: Int,
	val pointsCost: Int,
	val available: Boolean,
	val userConnected: Boolean,
	val sufficient: Boolean,
	val serviceConnected: Boolean,
	val cashConnected: Boolean,
	val pointsConnected: Boolean,
	val paymentTokenValid: Boolean
) : Parcelable {
	/** Whether the OVO payment token is still valid (the same as [paymentTokenValid]). */
	val isValid: Boolean get() = paymentTokenValid

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<OVO3CartModel> {
			override fun createFromParcel(parcel: Parcel): OVO3CartModel {
				// Each flag is read as an int, and any nonzero value counts as true. All seven
				// flags share the int type, so moving one here without the same change in
				// writeToParcel silently swaps their meanings.
				return OVO3CartModel(
					parcel.readDouble(),
					parcel.readInt(),
					parcel.readInt(),
					parcel.readInt(),
					parcel.readInt() != 0,
					parcel.readInt() != 0,
					parcel.readInt() != 0,
					parcel.readInt() != 0,
					parcel.readInt() != 0,
					parcel.readInt() != 0,
					parcel.readInt() != 0
				)
			}

			override fun newArray(size: Int): Array<OVO3CartModel?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Only userCash is a Double; the points and both costs are ints.
		parcel.writeDouble(userCash)
		parcel.writeInt(userPoints)
		parcel.writeInt(cashCost)
		parcel.writeInt(pointsCost)
		parcel.writeInt(if (available) 1 else 0)
		parcel.writeInt(if (userConnected) 1 else 0)
		parcel.writeInt(if (sufficient) 1 else 0)
		parcel.writeInt(if (serviceConnected) 1 else 0)
		parcel.writeInt(if (cashConnected) 1 else 0)
		parcel.writeInt(if (pointsConnected) 1 else 0)
		parcel.writeInt(if (paymentTokenValid) 1 else 0)
	}

	/** Whether the OVO payment token is still valid; a package checkout can pay only while it is. */
	val isEnabled: Boolean get() = paymentTokenValid
}
