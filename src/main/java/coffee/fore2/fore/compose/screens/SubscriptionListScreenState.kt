package coffee.fore2.fore.compose.screens

/** The subscription list screen state, under the name the voucher screens use. */
typealias SubscriptionListScreenState = SubsriptionListScreenState
