/*
 * Holds one loyalty product entry's id, image, title, point and discount text, all with default
 * values.
 */
package coffee.fore2.fore.compose

data class LoyaltyProductItemState(
    val productId: Int = 0,
    val image: String = "",
    val title: String = "",
    val point: String = "",
    val discount: String = "",
)
