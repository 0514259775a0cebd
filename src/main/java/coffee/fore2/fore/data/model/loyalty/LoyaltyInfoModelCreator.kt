/*
 * Rebuilds a LoyaltyInfoModel from a parcel by reading each field in the same sequence
 * LoyaltyInfoModel.writeToParcel used, and hands the history entries and the reward to their own
 * creators.
 */
package coffee.fore2.fore.data.model.loyalty

import android.os.Parcel
import android.os.Parcelable
import coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel.HistoryListType
import java.util.Calendar

class LoyaltyInfoModelCreator : Parcelable.Creator<LoyaltyInfoModel> {

	override fun createFromParcel(parcel: Parcel): LoyaltyInfoModel {

		// Any nonzero int reads as true, and any null string fails its !! check.
		return LoyaltyInfoModel(
			parcel.readInt(),
			parcel.readString()!!,
			// Size-prefixed list of history entries
			List(parcel.readInt()) { HistoryListType.CREATOR.createFromParcel(parcel) },
			parcel.readInt(),
			parcel.readSerializable() as Calendar,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readLong(),
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			LoyaltyProductModel.CREATOR.createFromParcel(parcel)
		)
	}

	override fun newArray(size: Int): Array<LoyaltyInfoModel?> {
		return arrayOfNulls(size)
	}

}
