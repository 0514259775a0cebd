/*
 * One subscription category: its id, title, and whether it is flagged best.
 */
package coffee.fore2.fore.compose.screens

data class SubscriptionCategoryState(
    val id: Int,
    val title: String,
    val isBest: Boolean
)
