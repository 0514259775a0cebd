/*
 * Turns the order summary JSON of a cart answer into a CartOrderModel. parse makes a fresh model
 * and fills it through the updateFromJson extension, and build makes the same call. updateFromJson
 * can also refresh an existing model. It overwrites every field it sets and rebuilds the add-on
 * list, so no value from an earlier answer stays in those fields.
 */
package cartorder

import coffee.fore2.fore.data.model.CartOrderModel
import coffee.fore2.fore.data.model.CheckoutPaperbagParser
import coffee.fore2.fore.data.model.DeliveryReachableStatus
import coffee.fore2.fore.data.model.DiscountType
import coffee.fore2.fore.data.model.OrderAddonModel
import coffee.fore2.fore.data.model.RecommendationSubscriptionParser
import org.json.JSONObject
import app.parcel.util.TypefaceCompatBase
import utils.CartOrderPaymentParser

/**
 * The order summary of a cart answer (checkout/cart, checkout/update-and-summary): user_id,
 * disc_type, disc_label, promo_type, the uor_* price block, uor_add_on [{name, order_name, price}],
 * the payment block, upt_balance, uor_point_total, calculate_bonus_point, cashback_point,
 * paper_bag, is_double_point, is_donate_point, reachable_status, uor_point_total_conv,
 * potential_loyalty_amount, the vc_delivery_* amounts, offers and bin_filter_doku_bank.
 */
object CartOrderParser {

    @JvmStatic
    fun parse(payload: JSONObject): CartOrderModel = CartOrderModel().also { it.updateFromJson(payload) }

    @JvmStatic
    fun build(payload: JSONObject): CartOrderModel = parse(payload)
}

/** Replaces every field of the summary with the answer's values. */
fun CartOrderModel.updateFromJson(payload: JSONObject) {
    // The opt getters return defaults instead of throwing on a missing or mistyped key: optInt
    // gives 0, optString an empty string, and optDouble the 0.0 passed in. An absent field
    // therefore reads as zero or empty rather than keeping its old value.
    userID = payload.optInt("user_id")
    discountType = DiscountType.fromValue(payload.optString("disc_type"))
    discountLabel = payload.optString("disc_label")
    promoType = payload.optString("promo_type")
    priceData = TypefaceCompatBase.parseOrderPrice(payload)
    // Cleared before refilling so a second update does not append to the earlier list. A missing
    // uor_add_on leaves the list empty, and array entries that are not objects are skipped.
    addonList.clear()
    payload.optJSONArray("uor_add_on")?.let { addons ->
        for (i in 0 until addons.length()) {
            val addon = addons.optJSONObject(i) ?: continue
            addonList.add(OrderAddonModel(addon.optString("name"), addon.optString("order_name"), addon.optDouble("price", 0.0)))
        }
    }
    paymentData = CartOrderPaymentParser.parseCartOrderPayment(payload)
    pointBalance = payload.optInt("upt_balance")
    pointToBeUsed = payload.optInt("uor_point_total")
    pointReward = payload.optInt("calculate_bonus_point")
    pointCashback = payload.optInt("cashback_point")
    // Null when paper_bag is absent, replacing any earlier value.
    paperBag = payload.optJSONObject("paper_bag")?.let { CheckoutPaperbagParser.parseCheckoutPaperbag(it) }
    // Only the number 1 counts as true; 0, a missing key or any other number gives false.
    isDoublePoint = payload.optInt("is_double_point") == 1
    isPointDonatable = payload.optInt("is_donate_point") == 1
    // A missing or unrecognised status string falls back to ADDRESS_NOT_SET.
    reachableStatus = DeliveryReachableStatus.valueString[payload.optString("reachable_status")]
        ?: DeliveryReachableStatus.ADDRESS_NOT_SET
    convertedPoint = payload.optDouble("uor_point_total_conv", 0.0)
    potentialLoyaltyAmount = payload.optDouble("potential_loyalty_amount", 0.0)
    vcDeliveryDiscountCurr = payload.optDouble("vc_delivery_discount_curr", 0.0)
    vcDeliveryDiscountNext = payload.optDouble("vc_delivery_discount_next", 0.0)
    vcDeliveryDiscountMinPrice = payload.optDouble("vc_delivery_discount_min_price", 0.0)
    // A missing offers object is parsed as an empty one, so the parser always receives an object.
    offers = RecommendationSubscriptionParser.parseSubscription(payload.optJSONObject("offers") ?: JSONObject())
    vcDeliveryCurrTotalCart = payload.optDouble("vc_delivery_curr_total_cart", 0.0)
    binFilterringDokuBank = payload.optString("bin_filter_doku_bank")
}
