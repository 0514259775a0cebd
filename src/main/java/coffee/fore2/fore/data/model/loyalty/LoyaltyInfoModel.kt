/*
 * Holds a user's loyalty state (balance, history entries, quantity, expiry, flags and a reward
 * product) and writes it into a parcel field by field. writeToParcel uses a fixed order that
 * LoyaltyInfoModelCreator reads back by position. The history entries and the reward are nested
 * through their own writeToParcel and CREATOR pairs. Every constructor parameter has a default, so
 * a bare LoyaltyInfoModel() is an empty, inactive record whose expireSoonDate is the moment it was
 * built.
 */
package coffee.fore2.fore.data.model.loyalty

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import java.util.Calendar

class LoyaltyInfoModel(
	val id: Int = 0,
	val description: String = "",
	val typeList: List<HistoryListType> = listOf(),
	val quantity: Int = 0,
	val expireSoonDate: Calendar = Calendar.getInstance(),
	val loyaltyTnc: String = "",
	val loyaltyRedeem: String = "",
	val expiryMillis: Long = 0,
	val isActive: Boolean = false,
	val isRedeemable: Boolean = false,
	val reward: LoyaltyProductModel = LoyaltyProductModel(0, "", "", "", 0, 0, "", 0),

	) : Parcelable {

	/**
	 * Derived from quantity when the object is built and never written to the parcel, so a
	 * read-back object computes it again: quantity 0 gives false, 3 gives true.
	 */
	@IgnoredOnParcel
	val available = quantity > 0

	/** Whether the user's points count double now ("is_double_point", the jackpot), which isActive holds. */
	val hasJackpot: Boolean
		get() = isActive

	/** The user's point balance ("ulyl_balance"), which the first field holds. */
	val point: Int
		get() = id

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<LoyaltyInfoModel> = LoyaltyInfoModelCreator()
	}

	/**
	 * The reader works by position, so any change to the order or types here must be made in
	 * LoyaltyInfoModelCreator as well.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		parcel.writeString(description)
		// The history list is written as its size followed by each entry
		parcel.writeInt(typeList.size)
		for (type in typeList) {
			type.writeToParcel(parcel, flags)
		}
		parcel.writeInt(quantity)
		// The Calendar goes through Java serialization, and the reader casts it back.
		parcel.writeSerializable(expireSoonDate)
		parcel.writeString(loyaltyTnc)
		parcel.writeString(loyaltyRedeem)
		parcel.writeLong(expiryMillis)
		// Booleans are written as 1 or 0 ints.
		parcel.writeInt(if (isActive) 1 else 0)
		parcel.writeInt(if (isRedeemable) 1 else 0)
		reward.writeToParcel(parcel, flags)
	}

	override fun describeContents(): Int {
		return 0
	}

	data class HistoryListType(
		val id: Int,
		val remarks: String
	) : Parcelable {

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<HistoryListType> = HistoryListTypeCreator()
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeInt(id)
			parcel.writeString(remarks)
		}

		override fun describeContents(): Int {
			return 0
		}
	}

}
