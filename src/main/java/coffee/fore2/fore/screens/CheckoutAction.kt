package coffee.fore2.fore.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Click actions of the checkout's Compose sections ([CheckoutComposeLambda]), chosen by kind:
 * 8 the order button, 9 its second action and 10 the payment option row (both open the payment
 * method sheet), 11 the sheet's dismissal.
 */
class CheckoutAction(val fragment: CheckoutFragment, val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            8 -> fragment.buttonPay.performClick()
            9, 10 -> {
                fragment.cartViewModel.paymentSheetState.value = true
                fragment.bottomDialog.setContent(
                    composableLambdaInstance(985167886, true, CheckoutComposeLambda(fragment, 5)) as @Composable () -> Unit
                )
            }
            else -> {
                fragment.cartViewModel.paymentSheetState.value = false
                fragment.bottomDialog.setContent {}
            }
        }
    }
}
