/*
 * Binds the review result section for completed, non-draft orders. Reviewed orders show the
 * container with the label, the star count, an optional note and the product list. Expired
 * unreviewed orders show only the title. Both cases return false, while every other order returns
 * true and leaves the section untouched; reset hides it. reviewResult is lateinit and must be set
 * before accepts.
 */
package app.order.status

import android.view.View
import app.adapter.ReviewResultProductAdapter
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.OrderStatus
import coffee.fore2.fore.uiparts.ReviewResult
import coffee.fore2.fore.utils.OrderHandler

class ReviewSectionBinder : OrderHandler() {

    lateinit var reviewResult: ReviewResult

    override fun accepts(model: OrderModel?): Boolean {
        // A missing model is replaced by a default OrderModel, so the checks below never
        // see null.
        val order = model ?: OrderModel()
        if (!order.isDraft && order.orderStatus == OrderStatus.COMPLETED) {
            // An unreviewed order whose review window expired hides the review container but
            // shows the title, and still counts as handled.
            if (!order.isReview && order.isReviewExpired) {
                reviewResult.visibility = View.VISIBLE
                reviewResult.container.visibility = View.GONE
                reviewResult.titleText.visibility = View.VISIBLE
                return false
            }

            // An unreviewed order whose window has not expired falls through to return true and
            // gets no view changes.
            if (order.isReview) {
                reviewResult.visibility = View.VISIBLE
                val review = order.reviewResult
                reviewResult.container.visibility = View.VISIBLE
                reviewResult.titleText.visibility = View.GONE

                val note = review.note

                reviewResult.countText.text = review.label
                val count = review.rate.intValue
                reviewResult.starResult.count = count

                val headerText = reviewResult.headerText
                val averageText = reviewResult.averageText

                // The header and average text are shown together, and only when the note is
                // non-empty; the note then fills the average text.
                if (note.isEmpty()) {
                    headerText.visibility = View.GONE
                    averageText.visibility = View.GONE
                } else {
                    headerText.visibility = View.VISIBLE
                    averageText.visibility = View.VISIBLE
                    averageText.text = note
                }

                val products = review.products
                if (products.isEmpty()) {
                    reviewResult.productList.visibility = View.GONE
                } else {
                    reviewResult.productList.visibility = View.VISIBLE
                    val adapter: ReviewResultProductAdapter = reviewResult.adapter
                    // The adapter's list is replaced as a whole and notifyDataSetChanged redraws
                    // every row. An empty product list instead hides the list and leaves the
                    // adapter as it was.
                    adapter.productList = products
                    adapter.notifyDataSetChanged()
                }
                return false
            }
        }

        return true
    }

    override fun reset() {
        reviewResult.visibility = View.GONE
    }
}
