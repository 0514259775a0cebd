package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.uiparts.HomeCheckoutFloat
import coffee.fore2.fore.uiparts.HomeCheckoutFloatState

/** The update of the home checkout float ([kind] 0): the product count and price of [state]. */
class CheckoutFloatUpdater(private val state: HomeCheckoutFloatState, private val kind: Int) : (HomeCheckoutFloat) -> Unit {
    override fun invoke(view: HomeCheckoutFloat) {
        view.set(state.productCount, state.price)
    }
}
