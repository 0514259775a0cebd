package app.model

import java.util.ArrayList

/**
 * Holds the order-level rating choices and the per-product reviews for a single order.
 */
data class ReviewOrderModel(
    val orderId: Int,
    val orderRateList: ArrayList<ReviewOrderRateModel>,
    val productList: ArrayList<ReviewProductModel>,
    var reviewNote: String = "",
) {
    /** The rate choices of the review (its orderRateList). */
    val items: List<ReviewOrderRateModel> get() = orderRateList

    /** The rates, the note and the products, as the review submit names them. */
    val orderRates: List<ReviewOrderRateModel> get() = orderRateList
    val note: String get() = reviewNote
    val products: List<ReviewProductModel> get() = productList
}
