/*
 * Shows the review offer on completed orders that are neither reviewed nor marked isReviewExpired,
 * provided visible is set. accepts then returns false, and true otherwise.
 */
package app.order.status

import android.view.View
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.OrderStatus
import coffee.fore2.fore.uiparts.ReviewOffer
import coffee.fore2.fore.utils.OrderHandler

class ReviewOfferRule : OrderHandler() {
    var visible = false
    lateinit var reviewOffer: ReviewOffer

    override fun accepts(orderModel: OrderModel?): Boolean {
        val model = orderModel ?: OrderModel()
        if (model.isDraft) return true

        if (model.orderStatus == OrderStatus.COMPLETED && visible) {
            // An order that is already reviewed, or has isReviewExpired set, falls through and
            // returns true.
            if (!model.isReview && !model.isReviewExpired) {
                reviewOffer.apply {
                    setVisibility(View.VISIBLE)
                }
                return false
            }
        }
        return true
    }

    override fun reset() {
        reviewOffer.setVisibility(View.GONE)
    }
}
