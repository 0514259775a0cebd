package parsers

import coffee.fore2.fore.data.model.purchasable.PackageVoucherType
import coffee.fore2.fore.data.model.purchasable.PurchasableDetailModel
import coffee.fore2.fore.data.model.purchasable.PurchasableTicketModel
import org.json.JSONArray
import org.json.JSONObject

/*
 * Parsers of a prepaid package plan's parts: its promo (pkgplan_promo, pkgplan_promo_delivery)
 * and the voucher tickets of its rules (pkgplan_rules_list). The promo carries its texts as prm_*
 * fields and its discount rules as JSON in a string, prm_rules (disc_type, disc_nominal,
 * min_order, ...), as vouchers do. Missing fields take the models' empty values.
 */

private fun JSONArray?.toStrings(): List<String> =
    if (this == null) emptyList() else (0 until length()).map { optString(it) }

private fun JSONArray?.toInts(): List<Int> =
    if (this == null) emptyList() else (0 until length()).map { optInt(it) }

/** The promo of a package plan. */
fun JSONObject.parseDetail(): PurchasableDetailModel {
    // prm_rules is JSON encoded as a string; an empty or broken one counts as no rules.
    val rules = try {
        optString("prm_rules").takeIf { it.isNotEmpty() }?.let { JSONObject(it) }
    } catch (e: Exception) {
        null
    } ?: JSONObject()
    return PurchasableDetailModel(
        limitUsage = rules.optInt("limit_usage"),
        customFunction = rules.optString("custom_function"),
        discountType = rules.optString("disc_type"),
        discountNominal = rules.optDouble("disc_nominal", 0.0),
        discountMax = rules.optDouble("disc_max", 0.0),
        minimumOrder = rules.optDouble("min_order", 0.0),
        deliveryIncluded = rules.optBoolean("delivery_included"),
        freeDelivery = rules.optBoolean("free_delivery"),
        bestValue = rules.optBoolean("best_value"),
        giftable = rules.optBoolean("giftable"),
        itemType = rules.optString("item_type"),
        itemList = rules.optJSONArray("item_list").toStrings(),
        expiredDay = rules.optString("expired_day"),
        overView = optString("prm_overview"),
        howToUse = optString("prm_how_to_use"),
        tnc = optString("prm_tnc"),
        paymentIdList = rules.optJSONArray("payment_ids").toInts(),
        cityIdList = rules.optJSONArray("city_ids").toInts(),
        storeIdList = rules.optJSONArray("store_ids").toInts(),
        pkgPlanLimitDay = rules.optInt("pkgplan_limit_day"),
        image = optString("prm_img"),
        banner = optString("prm_banner"),
    )
}

/** One voucher ticket of a package plan's rules; an unknown voucher_type counts as an order ticket. */
fun JSONObject.parseTicket(): PurchasableTicketModel = PurchasableTicketModel(
    title = optString("title"),
    totalVoucher = optInt("total_voucher"),
    minOrder = optDouble("min_order", 0.0),
    maxUsagePerDay = optInt("max_usage_per_day"),
    expiredDay = optInt("expired_day"),
    voucherType = PackageVoucherType.statusValues[optString("voucher_type")] ?: PackageVoucherType.ORDER,
    voucherUsed = optInt("voucher_used"),
)
