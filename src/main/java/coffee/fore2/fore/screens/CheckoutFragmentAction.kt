/*
 * Maps an integer action code to one call on a CheckoutFragment, so that one function object can
 * serve many different checkout actions. Each instance holds a fragment and a code from
 * construction, and invoke branches on the code once per call. Codes 2 and 3 preselect a pay-later
 * payment when their flag is on and otherwise open the payment list. Codes 5 and 6 put composable
 * content into the subscription toggle view.
 */
package coffee.fore2.fore.screens

import androidx.compose.runtime.internal.composableLambdaInstance
import coffee.fore2.fore.utils.navigateUp
import app.wallet.ExperimentFlags
import app.wallet.GopayHandler

// Runs one of the checkout screen's actions, chosen by the action code.
class CheckoutFragmentAction(
    @JvmField val fragment: CheckoutFragment,
    @JvmField val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> fragment.payCart()
            1 -> fragment.navigateUp()
            2 -> {
                // When the option is active, the same payment id goes into the view model and into
                // the fragment's selection, and then the holder is updated with its own current
                // checkout price.
                if (GopayHandler.payLaterOption.active) {
                    val deliveryType = 80
                    fragment.cartViewModel.selectedPaymentId.setValue(deliveryType)
                    fragment.selectPaymentMethod(80)
                    val paymentHolder = fragment.checkoutPaymentHolder
                    paymentHolder.updatePrice(paymentHolder.checkoutPrice)
                } else {
                    fragment.openPaymentList()
                }
            }
            3 -> {
                // This is the same flow as code 2, but it is gated by spayLaterActive and uses
                // payment id 81.
                if (ExperimentFlags.spayLaterActive) {
                    val deliveryType = 81
                    fragment.cartViewModel.selectedPaymentId.setValue(deliveryType)
                    fragment.selectPaymentMethod(81)
                    val paymentHolder = fragment.checkoutPaymentHolder
                    paymentHolder.updatePrice(paymentHolder.checkoutPrice)
                } else {
                    fragment.openPaymentList()
                }
            }
            4 -> fragment.openPaymentList()
            5 -> {
                // Codes 5 and 6 differ only in the variant number passed to CheckoutComposeLambda:
                // 4 for code 5 and 3 for code 6.
                fragment.subscriptionToggleView.setContent(
                    composableLambdaInstance(1096484709, true, CheckoutComposeLambda(fragment, 4)) as @androidx.compose.runtime.Composable () -> Unit
                )
            }
            6 -> {
                fragment.subscriptionToggleView.setContent(
                    composableLambdaInstance(1731254589, true, CheckoutComposeLambda(fragment, 3)) as @androidx.compose.runtime.Composable () -> Unit
                )
            }
            7 -> {
                // If the fragment has no context, the confirm sheet still opens, with an empty
                // message.
                val str = fragment.context?.getString(2132020765) ?: ""
                fragment.showConfirmSheet(str)
            }
            8 -> fragment.showTimeSlotSheet(true)
            9 -> fragment.showCancelDialog()
            10 -> fragment.showTimeSlotSheet(false)
            else -> {
                // Any code outside 0 to 10 lands here and sets the bottom dialog to the content
                // held by ComposableLambdaHolderAlt.
                fragment.bottomDialog.setContent(ComposableLambdaHolderAlt.content as @androidx.compose.runtime.Composable () -> Unit)
            }
        }
    }
}
