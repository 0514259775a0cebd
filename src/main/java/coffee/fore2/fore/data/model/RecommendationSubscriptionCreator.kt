/*
 * Rebuilds a subscription recommendation from a Parcel: an offer flag int, the recommended id, a
 * count, then that many subscriptions read by the nested Subscription CREATOR.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

class RecommendationSubscriptionCreator: Parcelable.Creator<RecommendationSubscriptionModel>{
	override fun newArray(size: Int): Array<RecommendationSubscriptionModel?> {
		return arrayOfNulls(size)
	}
	
	override fun createFromParcel(source: Parcel): RecommendationSubscriptionModel {
		// Any nonzero int reads as true; these reads must follow the writer's field order.
		val offer = source.readInt() != 0
		val recommendId = source.readInt()
		val subsListSize = source.readInt()
		
		val subsList = ArrayList<RecommendationSubscriptionModel.Subscription>(subsListSize)
		for (i in 0 until subsListSize) {
			subsList.add(RecommendationSubscriptionModel.Subscription.CREATOR.createFromParcel(source))
		}
		
		return RecommendationSubscriptionModel(recommendId, subsList, offer)
	}
}
