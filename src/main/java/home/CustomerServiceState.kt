package home

/** The customer service box state, under the name the home screen code uses. */
typealias CustomerServiceState = coffee.fore2.fore.uiparts.CustomerServiceState
