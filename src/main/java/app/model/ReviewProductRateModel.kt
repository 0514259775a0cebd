package app.model

import coffee.fore2.fore.data.model.ProductRate
import java.util.ArrayList

/**
 * Entity class for product rate and its list of tags
 * @property[id]id of rate
 * @property[rate]the user give rate
 * @property[imageUrl]image url for display
 * @property[question]general description of rate
 */
data class ReviewProductRateModel(
    val id: Int,
    val rate: ProductRate,
    val imageUrl: String,
    val question: String,
    val tagList: ArrayList<ReviewTagModel>,
    var isSelected: Boolean = false,
) {
    /** Whether this rate is chosen, as the review submit names it. */
    val selected: Boolean get() = isSelected
}
