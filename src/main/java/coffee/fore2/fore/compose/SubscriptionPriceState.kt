package coffee.fore2.fore.compose

/**
 * All three fields are preformatted display strings; no parsing or arithmetic happens here.
 */
data class SubscriptionPriceState(
    val price: String,
    val strikedPrice: String,
    val discount: String
)
