package subshistory

/** One subscription history row (order id, date, package, price, status), where the item composable names it. */
typealias SubHistoryState = coffee.fore2.fore.compose.SubHistoryItemState
