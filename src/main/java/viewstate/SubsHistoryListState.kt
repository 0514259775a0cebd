package viewstate

/** The subscription history list state, where the history screen names it. */
typealias SubsHistoryListState = coffee.fore2.fore.compose.screens.SubHistoryListState
