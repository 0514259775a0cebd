/*
 * Handles the two steps of submitting an order review. Code 0 receives a validation result with a
 * message. On success it builds the JSON body from the view model's review and enqueues a POST. On
 * failure it shows the message. The request's completion is routed through a new instance with
 * code 1. That instance leaves the screen on success, or shows the endpoint error and may still
 * leave when the error code is one of the rating keys.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import app.network.handlers.ResponseListener
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.ResponseCallbackHandler
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.viewmodel.ResponseHandler
import org.json.JSONArray
import org.json.JSONObject

class ReviewSubmitCallback(val fragment: ReviewFragment, val actionType: Int)
    : (Boolean, Any?) -> Unit {
    override fun invoke(p1: Boolean, p2: Any?) {
        when (actionType) {
            0 -> {
                // The message is used only when validation failed.
                val reason = p2 as String
                if (p1) {
                    val viewModel = fragment.orderReviewViewModel
                    val onComplete = ReviewSubmitCallback(fragment, 1)
                    val review = viewModel.reviewModel
                    // With no review model loaded, nothing is sent and the loading flag is left
                    // unchanged.
                    if (review != null) {
                        viewModel.isLoading.setValue(true)
                        // The response goes through the view model's handler 11 and then to the
                        // code-1 instance created above.
                        val callback = ResponseCallbackHandler(ResponseHandler(11, viewModel, onComplete), 12)
                        // Request body: the selected order rate with its tags, the note and the selected products
                        val body = JSONObject()
                        val tags = JSONArray()
                        val productReviews = JSONArray()
                        body.put("uor_id", review.orderId)
                        // Only the first selected order rate is sent. With none selected, the rate
                        // id and tag list keys are left out of the body.
                        val selectedRate = review.orderRates.firstOrNull { it.selected }
                        if (selectedRate != null) {
                            body.put("revor_id", selectedRate.id)
                            body.put("uor_review_tag", tags)
                            for (tag in selectedRate.tagList) {
                                if (tag.selected) {
                                    tags.put(tag.id)
                                }
                            }
                        }
                        body.put("uor_review_note", review.note)
                        body.put("uorpd_review_list", productReviews)
                        // Unselected products are skipped. Each selected one adds its own id, the
                        // first selected rate with its selected tag ids, and its note.
                        for (product in review.products.filter { it.selected }) {
                            val productBody = JSONObject()
                            val productTags = JSONArray()
                            productBody.put("uorpd_id", product.id)
                            val productRate = product.rates.firstOrNull { it.selected }
                            if (productRate != null) {
                                productBody.put("revpd_id", productRate.id)
                                productBody.put("uorpd_review_tag", productTags)
                                for (tag in productRate.tagList.filter { it.selected }) {
                                    productTags.put(tag.id)
                                }
                            }
                            productBody.put("uorpd_review_note", product.note)
                            productReviews.put(productBody)
                        }
                        val request = com.bumptech.glide.ApiRequestFactory.post("review/order-review", body)
                        request.addListener(ResponseListener(callback))
                        val queue = coffee.fore2.fore.network.EndpointManager.apiClient
                        // With no API client available, the request is not enqueued.
                        if (queue != null) {
                            queue.enqueue(request)
                        }
                    }
                } else {
                    fragment.context?.also { ctx -> ForeToast.show(ForeToast.createWarningToast(ctx), reason) }
                    // The reason is also shown as an error under the feedback input.
                    fragment.feedbackInput.setErrorAndBottomInfo(true, reason)
                }
            }
            else -> {
                // The second value is the endpoint error, and it may be null.
                val err = p2 as EndpointError?
                if (p1) {
                    // On a first load the screen simply pops back. Otherwise it opens product
                    // detail for the same order id.
                    if (fragment.orderReviewViewModel.isFirstLoad) {
                        fragment.navigateUp()
                    } else {
                        val orderId = fragment.orderReviewViewModel.orderId
                        fragment.navigateSafeWithDefaults(R.id.RFProductDetail, R.id.nav_product,
                                bundleOf(Pair("order_id", orderId)))
                    }
                } else {
                    fragment.context?.also { ctx ->
                        val msg = err?.text ?: ctx.getString(R.string.unexpected_error)
                        ForeToast.show(ForeToast.createWarningToast(ctx), msg)
                    }
                    // Error codes listed in the view model's rating keys also close the screen
                    // after the toast.
                    if (err != null && fragment.orderReviewViewModel.ratingKeys.contains(err.code)) {
                        fragment.navigateUp()
                    }
                }
            }
        }
    }
}
