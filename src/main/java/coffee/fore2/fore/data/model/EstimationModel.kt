/*
 * Holds a time estimate as a min–max range plus delay, busy, message, end-minute and title fields,
 * and writes them into a Parcel with each flag stored as a 1 or 0 int.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelCreator

data class EstimationModel(
	val min: Int,
	val max: Int,
	val delayed: Boolean,
	val isBusy: Boolean,
	val message: String,
	val endMinute: Int,
	val title: String
): Parcelable {

	/**
	 * The no-argument form gives zeros, false flags and empty strings.
	 */
	constructor(): this(0, 0,
		false, false, "", 0, "")

	/** The same as [delayed]. */
	val isDelayed: Boolean get() = delayed

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(min)
		dest.writeInt(max)
		dest.writeInt(if (delayed) 1 else 0)
		dest.writeInt(if (isBusy) 1 else 0)
		dest.writeString(message)
		dest.writeInt(endMinute)
		dest.writeString(title)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<EstimationModel> = ModelCreator(7)
	}
}
