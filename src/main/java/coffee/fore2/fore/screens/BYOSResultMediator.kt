package coffee.fore2.fore.screens

/**
 * The BYOS summary's combined state, as its view model's result mediator publishes it:
 * [hasPrice] while a price or cart request is loading, [hasCart] once a selection is present.
 */
data class BYOSResultMediator(val hasPrice: Boolean, val hasCart: Boolean)
