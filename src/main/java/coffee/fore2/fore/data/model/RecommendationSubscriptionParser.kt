/*
 * Turns a JSON response into a subscription recommendation: the top-level eligibility flag, plus
 * the recommended plan id and plan list taken from an optional "subscriptions" object.
 */
package coffee.fore2.fore.data.model

import java.util.ArrayList
import org.json.JSONObject

abstract class RecommendationSubscriptionParser {
	
	companion object{
		@JvmStatic
		fun parseSubscription(data: JSONObject): RecommendationSubscriptionModel{
			val recommendSubsObj = data.optBoolean("eligible_for_subscription_offer")
			var recommendId = 0
			var subscList = ArrayList<RecommendationSubscriptionModel.Subscription>()
			// Without a "subscriptions" object the result has id 0 and an empty list, while the
			// eligibility flag is still read.
			data.optJSONObject("subscriptions")?.let {
				recommendId = it.optInt("recommended_subscr_plan_id")
				val subscListArr = it.optJSONArray("items") ?: null
				subscListArr?.let { sArr ->
					for (i in 0 until sArr.length()){
						val sObj = sArr.getJSONObject(i)
						val subsId = sObj.optInt("subscr_plan_id")
						val title = sObj.optString("subscr_plan_title")
						val price = sObj.optDouble("subscr_plan_final_price")
						val imgSrc = sObj.optString("subscr_plan_img")
						val totalDisc = sObj.optDouble("discount_total")
						val desc = sObj.optString("subscr_plan_benefits")
						// A missing message object gives an empty call-to-action; missing strings
						// come back empty, missing ints as 0 and missing doubles as NaN.
						val cta = sObj.optJSONObject("message")?.optString("cta_description") ?: ""
						subscList.add(RecommendationSubscriptionModel.Subscription(subsId,
							title, price, imgSrc, totalDisc, cta, desc))
					}
				}
			}
			
			return RecommendationSubscriptionModel(recommendId, subscList, recommendSubsObj)
		}
	}
}
