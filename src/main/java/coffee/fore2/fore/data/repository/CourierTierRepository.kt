/*
 * Keeps delivery discount tiers per courier code and the maximum discount, filled by
 * fetchAllCourierTiers through ApiResponseHandler5 kind 1 and read back by courier code.
 */
package coffee.fore2.fore.data.repository

import api.ApiRequest
import callbacks.ItemState
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.network.EndpointManager
import app.network.handlers.ResponseListener
import app.model.DeliveryDiscountModel
import requests.RequestDispatcher

object CourierTierRepository {

  var tiersByCourier: Map<String, List<DeliveryDiscountModel>> = emptyMap()
  var maxDiscount: Double = 0.0

  /**
   * The request is dropped without error when EndpointManager.apiClient is null; otherwise the
   * handler replaces tiersByCourier and maxDiscount on success.
   */
  fun fetchAllCourierTiers(storeId: Int, callback: ItemState) {
    val handler: Function1<Any, Unit> = ApiResponseHandler5(1, callback)
    val endpoint: String = "tier/all-courier-tier/" + storeId
    val request: ApiRequest = ApiRequest(RequestMethod.GET, endpoint)
    request.setListener(ResponseListener(handler))
    val queue: RequestDispatcher? = EndpointManager.apiClient
    queue?.add(request)
  }

  /**
   * An unknown courier code, or a lookup before any successful fetch, gives an empty list.
   */
  fun getCourierTiers(courierCode: String): List<DeliveryDiscountModel> {
    return tiersByCourier.get(courierCode) ?: emptyList()
  }

  fun getTiersByCourier(courierCode: String): List<DeliveryDiscountModel> = getCourierTiers(courierCode)
}
