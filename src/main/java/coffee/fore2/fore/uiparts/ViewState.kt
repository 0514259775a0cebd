package coffee.fore2.fore.uiparts

/**
 * The order-method view model's screen state (OrderMethodViewModel starts a state flow of it); it
 * carries no values of its own.
 */
class ViewState
