/*
 * Turns a tier response into delivery discount tiers. parse finds the tier array and hands each
 * element to parseTier, which builds one DeliveryDiscountModel from it. The returned list keeps
 * the order of the array.
 */
package coffee.fore2.fore.data.repository

import api.ApiResponse
import app.model.DeliveryDiscountModel
import coffee.fore2.fore.data.model.DeliveryDiscountType
import coffee.fore2.fore.utils.parseDateInto
import coffee.fore2.fore.utils.resetToMinDate
import java.util.Calendar
import org.json.JSONObject

/**
 * The delivery discount tiers of a tier response: payload.tier, each {tier_id, tier_name,
 * tier_type, tier_min_qty, tier_price, tier_start_date, tier_end_date}.
 */
object CourierTierParser {

    /**
     * If either payload or payload.tier is missing, the result is an empty list.
     */
    fun parse(response: ApiResponse): List<DeliveryDiscountModel> {
        val tiers = response.body.optJSONObject("payload")?.optJSONArray("tier") ?: return emptyList()
        // getJSONObject throws if an element is not an object, so one bad element fails the whole
        // parse.
        return (0 until tiers.length()).map { parseTier(tiers.getJSONObject(it)) }
    }

    fun parseTier(json: JSONObject): DeliveryDiscountModel {
        // The start date begins as the current time before the text is parsed into it.
        val startDate = Calendar.getInstance()
        startDate.parseDateInto(json.optString("tier_start_date", ""), "yyyy-MM-dd HH:mm:ss")
        val endDate = Calendar.getInstance()
        // The end date is reset with resetToMinDate before parsing, unlike the start date.
        endDate.resetToMinDate()
        endDate.parseDateInto(json.optString("tier_end_date", ""), "yyyy-MM-dd HH:mm:ss")
        // A missing number reads as 0 or 0.0 and a missing string reads as empty. A tier_type not
        // in valueStrings falls back to TOTAL.
        return DeliveryDiscountModel(
            json.optInt("tier_id"),
            json.optString("tier_name"),
            DeliveryDiscountType.valueStrings[json.optString("tier_type")] ?: DeliveryDiscountType.TOTAL,
            json.optDouble("tier_min_qty", 0.0),
            json.optDouble("tier_price", 0.0),
            startDate,
            endDate,
        )
    }
}
