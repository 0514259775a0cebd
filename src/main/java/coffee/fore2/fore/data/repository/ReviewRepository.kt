/*
 * Loads an order's review form from the API and later submits the user's choices back, both by
 * enqueuing requests on EndpointManager's apiClient and reporting through callbacks instead of
 * return values. getReviewData turns the response's "payload" JSON into a ReviewOrderModel tree.
 * That tree holds order rates with their tags, and products with add-on strings and product rates
 * that each carry tags. submitReview walks the same model shape after items have been marked
 * selected and writes only the selected choices into the POST body.
 */
package coffee.fore2.fore.data.repository


import coffee.fore2.fore.data.model.OrderRate
import coffee.fore2.fore.data.model.ProductRate
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.EndpointManager
import api.ApiRequest
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.RequestMethod
import api.ApiResponse
import app.network.handlers.ResponseListener
import org.json.JSONArray
import org.json.JSONObject
import app.model.ReviewOrderModel
import app.model.ReviewOrderRateModel
import app.model.ReviewProductModel
import app.model.ReviewProductRateModel
import app.model.ReviewTagModel
import callbacks.ResultCallback

/**
 * Holds no fields, so each call builds its own request and callback and nothing is shared between
 * calls.
 */
object ReviewRepository {

    /**
     * Fetches review data for a specific order
     * @param orderId The unique order ID
     * @param onComplete Callback with success status, review model, and optional error
     */
    fun getReviewData(orderId: Int, onComplete: ResultCallback<Boolean, ReviewOrderModel?, EndpointError?, Unit>) {
        // Runs when the response arrives. The error is derived for every response, but the payload
        // is read only on success, so a failed request always yields a null model. A successful
        // response without a "payload" object also yields a null model while still reporting
        // success.
        val callback: (ApiResponse) -> Unit = { response ->
            val error = EndpointError.fromResponse(response)
            val payload = if (response.isSuccess()) response.json().optJSONObject("payload") else null

            val reviewModel = payload?.let { data ->
                // Parse order info
                val uorId = data.optInt("uor_id")

                // Parse order rate list
                val orderRateList = arrayListOf<ReviewOrderRateModel>()
                // A missing array leaves the list empty. getJSONObject throws if an element is not
                // a JSON object, and nothing in this callback catches that exception.
                data.optJSONArray("review_order_rate_list")?.let { orderRates ->
                    for (i in 0 until orderRates.length()) {
                        val item = orderRates.getJSONObject(i)
                        orderRateList.add(
                            ReviewOrderRateModel(
                                item.optInt("revor_id"),
                                OrderRate.fromValue(item.optInt("revor_rate")),
                                item.optString("revor_question"),
                                item.optString("revor_label"),
                                arrayListOf<ReviewTagModel>().apply {
                                    // Tags nested in each order rate are parsed with the same
                                    // three fields as the tags of product rates further down.
                                    item.optJSONArray("revtag_list")?.let { tags ->
                                        for (j in 0 until tags.length()) {
                                            val tag = tags.getJSONObject(j)
                                            add(
                                                ReviewTagModel(
                                                    tag.optInt("revtag_id"),
                                                    tag.optString("revtag_label"),
                                                    tag.optString("revtag_status")
                                                )
                                            )
                                        }
                                    }
                                }
                            )
                        )
                    }
                }

                // Parse products list
                val productList = arrayListOf<ReviewProductModel>()
                data.optJSONArray("uorpd_list")?.let { products ->
                    for (i in 0 until products.length()) {
                        val item = products.getJSONObject(i)
                        productList.add(
                            ReviewProductModel(
                                item.optInt("uorpd_id"),
                                item.optString("uorpd_name"),
                                item.optString("uorpd_image"),
                                arrayListOf<String>().apply {
                                    // Add-on entries are kept as plain strings in response order.
                                    // A product without the array gets an empty list.
                                    item.optJSONArray("uorpd_additional_list")?.let { arr ->
                                        for (j in 0 until arr.length()) {
                                            add(arr.getString(j))
                                        }
                                    }
                                },
                                arrayListOf<ReviewProductRateModel>().apply {
                                    item.optJSONArray("review_product_rate_list")?.let { rates ->
                                        for (j in 0 until rates.length()) {
                                            val rate = rates.getJSONObject(j)
                                            add(
                                                ReviewProductRateModel(
                                                    rate.optInt("revpd_id"),
                                                    ProductRate.fromValue(rate.optInt("revpd_rate")),
                                                    rate.optString("revpd_image"),
                                                    rate.optString("revpd_question"),
                                                    arrayListOf<ReviewTagModel>().apply {
                                                        // This is the third level of nesting: order, then
                                                        // product, then product rate, then tag. Each level
                                                        // uses its own loop index.
                                                        rate.optJSONArray("revtag_list")?.let { tags ->
                                                            for (k in 0 until tags.length()) {
                                                                val tag = tags.getJSONObject(k)
                                                                add(
                                                                    ReviewTagModel(
                                                                        tag.optInt("revtag_id"),
                                                                        tag.optString("revtag_label"),
                                                                        tag.optString("revtag_status")
                                                                    )
                                                                )
                                                            }
                                                        }
                                                    }
                                                )
                                            )
                                        }
                                    }
                                }
                            )
                        )
                    }
                }

                // Built only when a payload exists. The lists inside may be empty but are never
                // null.
                ReviewOrderModel(uorId, orderRateList, productList)
            }

            onComplete(response.isSuccess(), reviewModel, error)
        }

        // The order id is part of the path; for example, id 42 requests "review/order-review/42".
        val endpoint = "review/order-review/$orderId"
        val request = ApiRequest(RequestMethod.GET, endpoint)
        request.setCallback(ResponseListener(callback))
        // If apiClient is null, the request is never sent and onComplete is never called.
        EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * Submits review data for an order
     * @param reviewModel The review model containing all rating data
     * @param onComplete Callback with success status and optional error
     */
    fun submitReview(reviewModel: ReviewOrderModel, onComplete: (Boolean, EndpointError?) -> Unit) {
        // Outcome handling is passed to CallbackDispatcher together with the error derived from
        // the response.
        val callback: (ApiResponse) -> Unit = { response ->
            val error = EndpointError.fromResponse(response)
            CallbackDispatcher.dispatch(response, onComplete, error)
        }

        val json = JSONObject()
        val reviewTagJsonArray = JSONArray()
        val productReviewListJsonArray = JSONArray()

        // Add order ID
        json.put("uor_id", reviewModel.id)

        // Add first selected order rate
        reviewModel.orderRates.firstOrNull { it.isSelected }?.let { selectedOrderRate ->
            json.put("revor_id", selectedOrderRate.id)

            // Add selected tags from the selected order rate
            json.put("uor_review_tag", reviewTagJsonArray)
            // The tag array was attached to json before being filled. org.json holds the array
            // object itself, so tags added here still appear in the body. For example, tags 3 and
            // 5 with only 5 selected give "uor_review_tag": [5].
            selectedOrderRate.tags.forEach { tag ->
                if (tag.isSelected) {
                    reviewTagJsonArray.put(tag.id)
                }
            }
        }

        // Add review note
        json.put("uor_review_note", reviewModel.note)

        // Add products review list
        json.put("uorpd_review_list", productReviewListJsonArray)

        // Process each selected product
        reviewModel.products.filter { it.isSelected }.forEach { product ->
            val productJsonObject = JSONObject()
            // This per-product tag array is attached before it is filled, the same way as the
            // order-level array.
            val productJsonArray = JSONArray()

            // Every selected product gets "uorpd_id" and "uorpd_review_note" even when none of its
            // rates is selected. "revpd_id" and "uorpd_review_tag" appear only when a rate is
            // selected.
            productJsonObject.put("uorpd_id", product.id)

            // Add selected tags from first selected product rate
            product.rates.firstOrNull { it.isSelected }?.let { productRate ->
                productJsonObject.put("revpd_id", productRate.id)
                productJsonObject.put("uorpd_review_tag", productJsonArray)

                // Unselected tags are skipped, so an empty array is sent when a rate is chosen but
                // none of its tags are.
                productRate.tags.filter { it.isSelected }.forEach { tag ->
                    productJsonArray.put(tag.id)
                }
            }

            // Add product review note
            productJsonObject.put("uorpd_review_note", product.note)

            // Unselected products never enter "uorpd_review_list", which stays an empty array if
            // no product is selected.
            productReviewListJsonArray.put(productJsonObject)
        }

        // Make API request
        val endpoint = "review/order-review"
        // Unlike the fetch, this path carries no order id; the order is named only by "uor_id"
        // inside json.
        val request = ApiRequestFactory.post(endpoint, json)
        request.setCallback(ResponseListener(callback))
        // As with the fetch, a null apiClient means nothing is sent and onComplete never runs.
        EndpointManager.apiClient?.enqueue(request)
    }
}
