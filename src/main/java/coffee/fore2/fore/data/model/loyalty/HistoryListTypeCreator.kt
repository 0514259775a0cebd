/*
 * Rebuilds loyalty history entries from a parcel for the history list of a LoyaltyInfoModel.
 */
package coffee.fore2.fore.data.model.loyalty

import android.os.Parcel
import android.os.Parcelable
import coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel.HistoryListType

class HistoryListTypeCreator : Parcelable.Creator<HistoryListType> {

	/**
	 * Reads the id and then the remarks, in the order HistoryListType.writeToParcel writes them; a
	 * null remarks string fails its !! check.
	 */
	override fun createFromParcel(parcel: Parcel): HistoryListType {
		return HistoryListType(
			parcel.readInt(),
			parcel.readString()!!
		)
	}

	override fun newArray(size: Int): Array<HistoryListType?> {
		return arrayOfNulls(size)
	}
}
