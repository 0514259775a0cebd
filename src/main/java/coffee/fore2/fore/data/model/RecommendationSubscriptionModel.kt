/*
 * Carries a recommended-subscription offer: an id, an eligibility flag and a list of subscription
 * items, each parcelled in a fixed field order. The outer writeToParcel puts isEligible before
 * recommendationSubsId, which is the reverse of the constructor order. It then writes the item
 * count and each item inline, so any reader must follow the written order.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable

data class RecommendationSubscriptionModel(
	val recommendationSubsId: Int,
	val subscriptions: List<Subscription>,
	val isEligible: Boolean,
) : Parcelable {

	/**
	 * An empty offer with id 0, no items and not eligible.
	 */
	constructor() : this(0, listOf(), false)

	data class Subscription(
		val id: Int,
		val title: String,
		val price: Double,
		val image: String,
		val discountTotal: Double,
		val description: String,
		val benefit: String,
	) : Parcelable {

		override fun describeContents() = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeInt(id)
			dest.writeString(title)
			dest.writeDouble(price)
			dest.writeString(image)
			dest.writeDouble(discountTotal)
			dest.writeString(description)
			dest.writeString(benefit)
		}


		companion object {

			@JvmField
			val CREATOR: Parcelable.Creator<Subscription> = object : Parcelable.Creator<Subscription> {
				// Reads in writeToParcel's order: id, title, price, image, discount, description, benefit.
				override fun createFromParcel(parcel: Parcel): Subscription = Subscription(
					parcel.readInt(), parcel.readString() ?: "", parcel.readDouble(), parcel.readString() ?: "",
					parcel.readDouble(), parcel.readString() ?: "", parcel.readString() ?: "")

				// Returns an array of size null slots, as the Creator contract expects.
				override fun newArray(size: Int): Array<Subscription?> = arrayOfNulls(size)
			}
		}
	}

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Eligibility is written before the id, so a reader must take it first.
		dest.writeInt(if (isEligible) 1 else 0)
		dest.writeInt(recommendationSubsId)

		dest.writeInt(subscriptions.size)
		for (s in subscriptions)
			s.writeToParcel(dest, flags)
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<RecommendationSubscriptionModel> = RecommendationSubscriptionCreator()
	}
}
