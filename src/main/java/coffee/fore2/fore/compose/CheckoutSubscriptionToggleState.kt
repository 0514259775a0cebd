package coffee.fore2.fore.compose

/**
 * Defaults allow an empty state before data arrives: id 0 and blank strings.
 */
data class CheckoutSubscriptionToggleState (
    val id: Int = 0,
    val name: String = "",
    val price: String = "",
    val discount: String = "",
    val image: String = "",
    val description: String = "",
    val benefit: String = "",
    val hasDiscount: Boolean = false
) {
    /** The state in the order the checkout builds it (CheckoutFlowHandler): the name and discount flag first. */
    constructor(
        name: String,
        hasDiscount: Boolean,
        price: String,
        discount: String,
        image: String,
        description: String,
        id: Int,
        benefit: String
    ) : this(id, name, price, discount, image, description, benefit, hasDiscount)
}
