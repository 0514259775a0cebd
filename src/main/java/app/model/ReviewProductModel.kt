package app.model

import java.util.ArrayList

/**
 * Entity class for product and its rate and extra list
 * @property[productId]id of product
 * @property[productName]name of product
 * @property[productImageUrl]image url of product
 * @property[additionalList]list of extras
 * @property[reviewNote]note of customer
 */
data class ReviewProductModel(
    val productId: Int,
    val productName: String,
    val productImageUrl: String,
    val additionalList: ArrayList<String>,
    val rateList: ArrayList<ReviewProductRateModel>,
    var reviewNote: String = "",
    var isRated: Boolean = false,
) {
    /** The product's id, whether it was rated, its rates and its note, as the review submit names them. */
    val id: Int get() = productId
    val selected: Boolean get() = isRated
    val rates: List<ReviewProductRateModel> get() = rateList
    val note: String get() = reviewNote
}
