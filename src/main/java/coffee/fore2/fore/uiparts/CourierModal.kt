package coffee.fore2.fore.uiparts

/** The checkout's courier sheet under the name the checkout callbacks (CheckoutCallbacks 8) use. */
typealias CourierModal = CourierSelectionSheet
