package app.model

import coffee.fore2.fore.data.model.OrderRate
import java.util.ArrayList

/**
 * Entity class for rate and its tag list
 * @property[id]id of rate
 * @property[rate]rate user given by select
 * @property[label]the general label description of rate type
 * @property[tagList]childs of rates
 */
data class ReviewOrderRateModel(
    val id: Int,
    val rate: OrderRate,
    val question: String,
    val label: String,
    val tagList: ArrayList<ReviewTagModel>,
    var isSelected: Boolean = false,
) {
    /** Whether this rate is chosen, as the review submit names it. */
    @set:JvmName("markSelected")
    var selected: Boolean
        get() = isSelected
        set(value) { isSelected = value }
}
