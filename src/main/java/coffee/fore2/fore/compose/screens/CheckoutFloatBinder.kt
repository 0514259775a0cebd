/*
 * Pushes the item count and total held in the captured HomeCheckoutFloatState onto whichever
 * HomeCheckoutFloat view it is invoked with.
 */
package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.uiparts.HomeCheckoutFloatState
import coffee.fore2.fore.uiparts.HomeCheckoutFloat

internal class CheckoutFloatBinder(private val checkoutFloatState: HomeCheckoutFloatState) :
    (HomeCheckoutFloat) -> Unit {
    override fun invoke(checkoutFloat: HomeCheckoutFloat) {
        checkoutFloat.set(checkoutFloatState.count, checkoutFloatState.total)
    }
}
