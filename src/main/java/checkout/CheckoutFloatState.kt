package checkout

/** The home checkout float state (count, total, shown flag), where the float binder names it. */
typealias CheckoutFloatState = coffee.fore2.fore.uiparts.HomeCheckoutFloatState
