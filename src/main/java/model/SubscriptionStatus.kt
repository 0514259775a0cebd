package model

/** The home subscription card state, where the home screen names it. */
typealias SubscriptionStatus = coffee.fore2.fore.compose.SubsHomeItemState
