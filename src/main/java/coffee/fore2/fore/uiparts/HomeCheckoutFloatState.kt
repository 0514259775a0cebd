package coffee.fore2.fore.uiparts

/**
 * productCount and price are already formatted strings, ready to display.
 */
data class HomeCheckoutFloatState(
    val productCount: String,
    val price: String,
    val isShow: Boolean
) {
    /** A hidden float with no products. */
    constructor() : this("", "", false)

    /** The formatted product count (the same as [productCount]). */
    val count: String get() = productCount

    /** The formatted total price (the same as [price]). */
    val total: String get() = price

    /** Whether the float is shown (the same as [isShow]). */
    val isVisible: Boolean get() = isShow
}
