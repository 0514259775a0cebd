package subscription

/** A plan tab of the subscription list: its id, name and best-plan mark. */
typealias SubscriptionTab = viewstate.SubscriptionListItem

/** The plan tabs of the subscription list with their loading and error flags. */
typealias SubscriptionListState = viewstate.SubscriptionListState

/** The home subscription card state (package name, icon, colour, inactive flag). */
typealias SubscriptionStatus = coffee.fore2.fore.compose.SubsHomeItemState
