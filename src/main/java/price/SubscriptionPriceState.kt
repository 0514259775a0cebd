package price

/** The price block state (price, crossed-out price and discount label), where the list screen names it. */
typealias SubscriptionPriceState = coffee.fore2.fore.compose.SubscriptionPriceState
