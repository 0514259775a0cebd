/*
 * Reports the order id with rating starIndex + 1, so star index 0 becomes rating 1 and index 4
 * becomes 5.
 */
package coffee.fore2.fore.compose.screens

internal class StarRatingClick(
    private val onClickStarFloat: (orderId: Int, rating: Int) -> Unit,
    private val orderId: Int,
) : (Int) -> Unit {
    override fun invoke(starIndex: Int) {
        onClickStarFloat(orderId, starIndex + 1)
    }
}
