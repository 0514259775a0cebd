/*
 * Attaches a StarRatingClick to a HomeReviewFloat, so that tapping a star reports this binder's
 * fixed order id together with the chosen rating to onClickStarFloat.
 */
package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.uiparts.HomeReviewFloat

internal class ReviewFloatBinder(
    private val onClickStarFloat: (orderId: Int, rating: Int) -> Unit,
    private val orderId: Int,
) : (HomeReviewFloat) -> Unit {
    override fun invoke(reviewFloat: HomeReviewFloat) {
        reviewFloat.onStarClicked = StarRatingClick(onClickStarFloat, orderId)
    }
}
