package coffee.fore2.fore.compose.screens

/** One text line of the payment screen's lists (steps, terms) and of the code action sheet. */
typealias CodeHistory = String
