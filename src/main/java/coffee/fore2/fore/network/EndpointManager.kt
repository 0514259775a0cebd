/*
 * Builds the query map for a paged order-history GET and hands it to the shared dispatcher, with
 * the callback wrapped in a response listener.
 */
package coffee.fore2.fore.network

import app.network.handlers.ResponseListener
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.OrderStatus
import com.bumptech.glide.ApiRequestFactory
import requests.RequestDispatcher

object EndpointManager {

    /**
     * Must be set before any call; while null, requests are built and then dropped without being
     * sent.
     */
    @JvmStatic
    var apiClient: RequestDispatcher? = null

    @JvmStatic
    fun getOrderPaging(
        page: Int,
        perPage: Int,
        orderMethod: OrderMethod,
        range: Int,
        statuses: List<OrderStatus>,
        isVoucher: Boolean,
        callback: ((Any) -> Unit)?
    ) {
        val param = hashMapOf(
            "page" to page.toString(),
            "perpage" to perPage.toString()
        )
        if (orderMethod != OrderMethod.NONE) {
            param["delivery_type"] = orderMethod.valueString
        } else {
            param["delivery_type"] = "all"
        }

        // Negative and zero ranges both send "0", so a range of -5 becomes "0".
        if (range > 0) {
            param["range"] = range.toString()
        } else {
            param["range"] = "0"
        }

        // An empty list leaves uor_status out entirely; two statuses become their value strings
        // joined by a comma, like "x,y".
        if (statuses.isNotEmpty()) {
            param["uor_status"] = statuses.joinToString(separator = ",") {
                it.valueString
            }
        }

        param["gift_voucher"] = if (isVoucher) {
            "1"
        } else "0"

        val request = ApiRequestFactory.get("user/order/history", param)
        request.setCallback(ResponseListener(callback))

        apiClient?.enqueue(request)
    }
}
