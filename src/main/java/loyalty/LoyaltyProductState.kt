package loyalty

/** What a loyalty reward card shows: the reward's id, image, name, and its price texts in points. */
data class LoyaltyProductState(
    val id: Int = 0,
    val imageUrl: String = "",
    val name: String = "",
    val price: String = "",
    /** The price before the discount, struck through; empty when there is none. */
    val originalPrice: String = "",
)
