package parsers

import coffee.fore2.fore.data.model.SubsHistoryStatus
import coffee.fore2.fore.data.model.SubscriptionHistoryLastUpdateModel
import org.json.JSONObject

/**
 * The latest change of the user's subscription (subscr_last_update): {is_viewed, subscr_upd_log_id,
 * subscr_upd_status, subscr_plan_id, pymtd_id, pymtd_name, pymtd_img, pymtd_alt_img}. An empty
 * object means nothing new to show.
 */
object SubscriptionHistoryParser {

    @JvmStatic
    fun parseLastUpdate(json: JSONObject?): SubscriptionHistoryLastUpdateModel {
        val data = json ?: JSONObject()
        return SubscriptionHistoryLastUpdateModel(
            isViewed = data.optBoolean("is_viewed", data.length() == 0),
            paymentMethod = data.optString("pymtd_name"),
            paymentMethodImg = data.optString("pymtd_img"),
            paymentMethodAltImg = data.optString("pymtd_alt_img"),
            updateStatus = SubsHistoryStatus.fromValue(data.optString("subscr_upd_status")),
            subsLogId = data.optInt("subscr_upd_log_id"),
            paymentMethodId = data.optInt("pymtd_id"),
            subsId = data.optInt("subscr_plan_id"),
        )
    }

    @JvmStatic
    fun parse(json: JSONObject?): SubscriptionHistoryLastUpdateModel = parseLastUpdate(json)
}
