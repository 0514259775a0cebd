package home

/** The home screen states, where the home screen composable names them. */
typealias LoyaltyState = homestate.LoyaltyState
typealias DecorState = homestate.DecorState
typealias HomeUiState = homestate.HomeUiState
