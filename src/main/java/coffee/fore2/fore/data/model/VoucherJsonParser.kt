/*
 * Builds a VoucherModel from one voucher JSON object, using defaults for missing keys. Three date
 * strings are parsed into fresh Calendars, and the rules are decoded from a JSON string nested
 * inside. When the applicable_data object is absent, applicability falls back to a top-level
 * total.
 */
package coffee.fore2.fore.data.model

import coffee.fore2.fore.utils.optStringOrEmpty
import coffee.fore2.fore.utils.parseDateInto
import io.sentry.android.core.SentryLogcatAdapter
import java.util.Calendar
import org.json.JSONObject

object VoucherJsonParser {
    fun parse(json: JSONObject): VoucherModel = parseVoucher(json)

    fun parseVoucher(json: JSONObject): VoucherModel = VoucherModel().apply {
        voucherId = json.optInt("vc_id")

        promoName = json.optString("prm_name")
        // Prefers vc_code, then code, then "".
        code = json.optString("vc_code", json.optString("code", ""))
        imagePath = json.optStringOrEmpty("prm_banner")
        status = json.optString("prm_status")

        // Each Calendar starts from Calendar.getInstance() before parseDateInto sets it from text
        // in the "yyyy-MM-dd HH:mm:ss" pattern.
        startCalendar = Calendar.getInstance().also {
            it.parseDateInto(
                json.optString("prm_start", ""),
                "yyyy-MM-dd HH:mm:ss"
            )
        }
        endCalendar = Calendar.getInstance().also {
            it.parseDateInto(
                json.optString("prm_end", ""),
                "yyyy-MM-dd HH:mm:ss"
            )
        }
        createdDate = Calendar.getInstance().also {
            it.parseDateInto(
                json.optString("created_date", ""),
                "yyyy-MM-dd HH:mm:ss"
            )
        }

        // prm_rules holds JSON as a string. If that string is missing or malformed, the JSONObject
        // constructor throws, the error is logged, and discountType and minOrder keep the values
        // VoucherModel() gave them.
        try {
            val jsonRules = JSONObject(json.optString("prm_rules"))
            discountType = DiscountType.fromValue(jsonRules.optString("disc_type"))
            minOrder = jsonRules.optDouble("min_order", 0.0)
        } catch (ex: Exception) {
            SentryLogcatAdapter.e("error", "error on parse json", ex)
        }

        giftVoucherId = json.optInt("gs_id")
        // A missing or unknown vc_limit_status falls back to AVAILABLE.
        availability = VoucherModel.VoucherAvailability.valueStrings[json.optString("vc_limit_status")] ?: VoucherModel.VoucherAvailability.AVAILABLE

        campaignType = json.optString("prm_campaign_type")
        shortDesc = json.optString("prm_short_description")
        pdId = json.optInt("pd_id")

        // When is_applicable is absent the voucher counts as applicable; when present it is read
        // as a boolean.
        isApplicable = if (json.has("is_applicable")) {
            json.optBoolean("is_applicable")
        } else { true }

        // With applicable_data, the message and discount come from that object. Without it, only
        // the discount is set, taken from total and defaulting to 0.0.
        applicableData = if (json.optJSONObject("applicable_data") != null) {
            val applicableData = json.optJSONObject("applicable_data")
            val totalDiscNominal = applicableData.optDouble("total_disc_nominal", 0.0)
            val additionalMessage = applicableData.optString("additional_message", "")
            VoucherApplicableModel(additionalMessage, totalDiscNominal)
        } else {
            VoucherApplicableModel(discountNominal = json.optDouble("total", 0.0))
        }

        isSubs = json.optBoolean("is_subs")
        json.optString("prm_info")?.let { info = it }

        prmDiscountType = VoucherDiscountType.fromValue(json.optString("prm_discount_type"))
        distanceValid = json.optBoolean("is_valid_distance", true)

        subscriptionName = json.optString("subscr_plan_title", "")
        subscriptionImg = json.optString("subscr_plan_img", "")
        isRecommended = json.optBoolean("is_recommended", false)
        prmId = json.optInt("prm_id")
        isSubsSimulation = json.optBoolean("subscription_simulation")
        totalDiscountNominal = json.optDouble("total_disc_dominal")
    }
}
