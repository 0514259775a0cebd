/*
 * Requests a courier quote for a cart: the cart's JSON is POSTed to the courier endpoint with the
 * store id and user address id as query parameters, and the answer reaches a
 * RepositoryResponseHandler through a ResponseListener.
 */
package coffee.fore2.fore.data.repository

import api.ApiRequest
import callbacks.AddressSelectionHandler
import coffee.fore2.fore.data.model.CartModel
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.EndpointManager
import app.network.handlers.ResponseListener
import org.json.JSONObject
import requests.RequestDispatcher
import java.util.ArrayList
import java.util.LinkedHashMap

object ShippingRepository {

  val requestCache: MutableMap<Any, Any> = LinkedHashMap()
  private val listeners: MutableList<Any> = ArrayList()

  fun fetchCourierQuote(storeId: Int, cart: CartModel, cb: AddressSelectionHandler) {
    val handler = RepositoryResponseHandler(cb, 0)
    val body: JSONObject? = cart.toJson()
    val query: MutableMap<String?, String?>? = LinkedHashMap()
    query?.put("st_id", storeId.toString())
    query?.put("uadd_id", cart.userAddressId.toString())
    val request: ApiRequest = ApiRequestFactory.post("courier", body, query)
    request.setListener(ResponseListener(handler))
    // When apiClient is null the request is never sent, so no response reaches the handler or cb.
    val queue: RequestDispatcher? = EndpointManager.apiClient
    queue?.add(request)
  }
}
