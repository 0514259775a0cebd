package subscription

/** The plan tabs of the subscription list with their loading and error flags. */
typealias SubscriptionListState = viewstate.SubscriptionListState

/** The home subscription card state (package name, icon, colour, inactive flag). */
typealias SubscriptionStatus = coffee.fore2.fore.compose.SubsHomeItemState
