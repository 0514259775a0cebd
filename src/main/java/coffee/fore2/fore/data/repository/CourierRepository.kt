/*
 * Requests delivery fares for a cart from the courier endpoint and keeps every parsed fare in a
 * map keyed by code. fetchCourierFares posts the cart JSON with the store and user address ids. It
 * builds a CourierModel for each payload object and passes the list to the optional callback.
 * getCourierByCode later reads fares from the map.
 */
package coffee.fore2.fore.data.repository

import coffee.fore2.fore.data.model.CartModel
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.EndpointManager
import com.bumptech.glide.ApiRequestFactory
import app.model.CourierModel

object CourierRepository {

    /**
     * This map keeps insertion order and is never cleared, so fares from earlier calls stay. A
     * repeated code keeps the newest fare, and couriers with no courier_code share the
     * empty-string key.
     */
    private val faresByCode = linkedMapOf<String, CourierModel>()

    private val courierList = arrayListOf<CourierModel>()

    fun fetchCourierFares(
        storeId: Int,
        cart: CartModel,
        callback: ((
            success: Boolean,
            couriers: List<CourierModel>,
            error: EndpointError?
        ) -> Unit)?
    ) {
        ApiRequestFactory.post("courier", cart.toJson(), mapOf(
            "st_id" to "$storeId",
            "uadd_id" to "${cart.userAddressId}"
        )).setCallback { response ->
            val couriers: MutableList<CourierModel>
            val error: EndpointError?
            if (response.isSuccessful) {
                couriers = arrayListOf()
                error = null
                response.body.optJSONArray("payload")?.let { courierArr ->
                    for (i in 0 until courierArr.length()) {
                        // Entries that are not JSON objects are skipped. Missing fields default to
                        // empty strings, 0.0 prices, scheduled ordering on and auto-selection off.
                        courierArr.optJSONObject(i)?.let { cObj ->
                            val courier = CourierModel(
                                cObj.optString("courier_code", ""),
                                cObj.optString("courier_vendor", ""),
                                cObj.optString("courier_content", ""),
                                cObj.optString("courier_desc", ""),
                                cObj.optDouble("estimate_price", 0.0),
                                cObj.optDouble("discount", 0.0),
                                cObj.optDouble("estimate_price_after_discount", 0.0),
                                cObj.optString("delivery_vc_codes", ""),
                                cObj.optString("delivery_prm_name", ""),
                                cObj.optString("courier_img", ""),
                                cObj.optBoolean("scheduled_order_enabled", true),
                                cObj.optBoolean("is_auto_selected", false)
                            )
                            couriers.add(courier)
                            faresByCode[courier.code] = courier
                        }
                    }
                }
            } else {
                error = EndpointError.fromResponse(response)
                couriers = arrayListOf()
            }
            callback?.invoke(response.isSuccessful, couriers, error)
        }.also {
            // If apiClient is null, nothing is dispatched.
            EndpointManager.apiClient?.dispatch(it)
        }
    }

    /**
     * Returns null for a code that no successful fetch has returned.
     */
    fun getCourierByCode(code: String) = faresByCode[code]
}
