package coffee.fore2.fore.uiparts

/**
 * productCount and price are already formatted strings, ready to display.
 */
data class HomeCheckoutFloatState(
    val productCount: String,
    val price: String,
    val isShow: Boolean
)
