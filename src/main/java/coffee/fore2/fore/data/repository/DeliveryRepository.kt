/*
 * Fetches the delivery discount tiers of every courier for one store, parses them into
 * DeliveryDiscountModel lists, and keeps the latest result in this object's shared fields: the
 * tiers per courier, the lowest and highest tier per courier by minimum quantity, and the overall
 * maximum discount. getTiersForCourier only reads these fields, so it returns tiers only after a
 * fetch has stored them. The callback always receives the stored map and maxDiscount, so after a
 * failed request it gets the values from the last successful fetch, or the empty defaults.
 */
package coffee.fore2.fore.data.repository

import coffee.fore2.fore.data.model.DeliveryDiscountType
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.EndpointManager
import api.ApiRequest
import coffee.fore2.fore.network.RequestMethod
import java.util.Calendar
import app.network.handlers.ResponseListener
import kotlin.Function4
import app.model.DeliveryDiscountModel
import coffee.fore2.fore.utils.parseDateInto
import coffee.fore2.fore.utils.resetToMinDate

object DeliveryRepository {
    /**
     * Keyed by courier_code; empty until a successful response with an object payload is parsed.
     */
    var tiersByCourier: Map<String, List<DeliveryDiscountModel>> = mapOf()
    /**
     * Replaced together with tiersByCourier after each successful fetch.
     */
    var minTiersByCourier: Map<String, DeliveryDiscountModel> = mapOf()
    /**
     * Couriers whose tier array is missing or empty get no entry here or in minTiersByCourier.
     */
    var maxTiersByCourier: Map<String, DeliveryDiscountModel> = mapOf()
    /**
     * Taken from the payload's max_disc, 0.0 when that field is absent.
     */
    var maxDiscount: Double = 0.0

    /**
     * An unknown courier code gives an empty list rather than null.
     */
    fun getTiersForCourier(courierCode: String): List<DeliveryDiscountModel> {
        return tiersByCourier[courierCode] ?: emptyList()
    }

    /**
     * The callback's arguments are the success flag, the stored tier map, the stored maximum
     * discount and EndpointError.fromResponse for the response.
     */
    fun fetchDeliveryDiscountTiers(storeId: Int, callback: Function4<Boolean, Map<String, List<DeliveryDiscountModel>>, Double, EndpointError?, Unit>) {

        val url = "tier/all-courier-tier/$storeId"

        val request = ApiRequest(RequestMethod.GET, url)
        request.setCallback(ResponseListener { response ->
            if (response.success) {
                val parsedTiers = mutableMapOf<String, List<DeliveryDiscountModel>>()
                val parsedMinTiers = mutableMapOf<String, DeliveryDiscountModel>()
                val parsedMaxTiers = mutableMapOf<String, DeliveryDiscountModel>()

                val payload = response.json.optJSONObject("payload")
                if (payload != null) {
                    val couriersData = payload.optJSONArray("all_tier")
                    if (couriersData != null) {
                        for (i in 0 until couriersData.length()) {
                            val courierDict = couriersData.getJSONObject(i)
                            // If a courier code repeats, the later entry's list replaces the
                            // earlier one in parsedTiers.
                            val courierCode = courierDict.optString("courier_code")

                            val tiersData = courierDict.optJSONArray("tier")
                            val tiers = mutableListOf<DeliveryDiscountModel>()

                            if (tiersData != null) {
                                for (j in 0 until tiersData.length()) {
                                    val tierDict = tiersData.getJSONObject(j)

                                    val id = tierDict.optInt("tier_id")
                                    val title = tierDict.optString("tier_name")
                                    val dateType = tierDict.optString("tier_type")
                                    // A missing or unrecognised tier_type falls back to TOTAL.
                                    val type = DeliveryDiscountType.valueStrings[dateType] ?: DeliveryDiscountType.TOTAL
                                    val minPurchases = tierDict.optDouble("tier_min_qty", 0.0)
                                    val discount = tierDict.optDouble("tier_price", 0.0)

                                    // start begins at the current time, while end is first reset
                                    // with resetToMinDate, so whatever parseDateInto leaves unset
                                    // differs between the two.
                                    val start = Calendar.getInstance()
                                    start.parseDateInto(tierDict.optString("tier_start_date", ""), "yyyy-MM-dd HH:mm:ss")

                                    val end = Calendar.getInstance()
                                    end.resetToMinDate()
                                    end.parseDateInto(tierDict.optString("tier_end_date", ""), "yyyy-MM-dd HH:mm:ss")

                                    val tier = DeliveryDiscountModel(
                                        id,
                                        title,
                                        type,
                                        minPurchases,
                                        discount,
                                        start,
                                        end
                                    )
                                    tiers.add(tier)
                                }
                            }

                            // Highest and lowest tiers are ranked by their minimum quantity
                            val maxTier = tiers.maxByOrNull { it.minPurchases }
                            // With minimum quantities 5, 1 and 5, the max is the first 5 tier,
                            // because maxByOrNull keeps the first of equal values, and the min is
                            // the 1 tier.
                            if (maxTier != null) {
                                parsedMaxTiers[courierCode] = maxTier
                            }

                            val minTier = tiers.minByOrNull { it.minPurchases }
                            if (minTier != null) {
                                parsedMinTiers[courierCode] = minTier
                            }

                            // A courier with no tiers still gets an entry here, holding an empty
                            // list.
                            parsedTiers[courierCode] = tiers
                        }
                    }

                    // The four fields are replaced together only when the payload is a JSON
                    // object; a successful response without one leaves the previous values.
                    maxDiscount = payload.optDouble("max_disc", 0.0)
                    tiersByCourier = parsedTiers
                    minTiersByCourier = parsedMinTiers
                    maxTiersByCourier = parsedMaxTiers
                }
            }

            // This also runs on failure, passing the unchanged stored fields.
            callback.invoke(response.success, tiersByCourier, maxDiscount, EndpointError.fromResponse(response))

        })

        // With a null apiClient no request is sent and the callback never runs.
        EndpointManager.apiClient?.dispatch(request)
    }

}
