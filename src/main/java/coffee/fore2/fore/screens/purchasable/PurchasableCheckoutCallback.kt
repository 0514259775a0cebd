/*
 * Runs checkout as a chain of instances of itself that all share the fragment's view model. Kind 1
 * starts payment validation with a kind-2 instance as its callback. The else branch checks the
 * cart out with a kind-0 instance wrapped in a CompleteCallback. Kind 0 orders payment for the
 * built cart model. Every branch returns Unit.
 */
package coffee.fore2.fore.screens.purchasable

import app.callbacks2.CompleteCallback
import coffee.fore2.fore.data.repository.PurchasableRepository
import coffee.fore2.fore.screens.ResultHandler

// Checkout step callback; kind picks the step: 0 pays the cart, 1 validates the payment, else checks the cart out.
class PurchasableCheckoutCallback(
    @JvmField val fragment: PurchasableCheckoutFragment,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val fragment = this.fragment
        when (kind) {
            0 -> {
            // A null or non-Boolean argument makes this cast throw, and on false the loading flag
            // is left unchanged.
            val success = p1 as Boolean

            if (success) {
                val viewModel = fragment.viewModel
                viewModel.loading.setValue(true)
                viewModel.buildCartModel().let {
                    PurchasableRepository.orderPayment(it, ResultHandler(viewModel, 19))
                }
                return Unit
            }

            return Unit
            }
            1 -> {
                val fragment = fragment
                // The argument is ignored here, and loading stays raised until the kind-2 step
                // clears it.
                fragment.viewModel.loading.setValue(true)
                val holder = fragment.checkoutPaymentHolder
                holder.validatePayment(PurchasableCheckoutCallback(fragment, 2))
                return Unit
            }
            else -> {
                val paymentResultSuccess = p1 as Boolean
                // Loading is cleared before the result is checked, so a failed validation leaves
                // it off.
                fragment.viewModel.loading.setValue(false)
                if (paymentResultSuccess) {
                    val paymentCallback = PurchasableCheckoutCallback(fragment, 0)
                    val viewModel = fragment.viewModel
                    viewModel.loading.setValue(true)

                    viewModel
                        .let { vm ->
                            PurchasableRepository.checkoutCart(
                                null,
                                CompleteCallback(
                                    24,
                                    vm,
                                    paymentCallback
                                )
                            )
                        }
                    return Unit
                }
                return Unit
            }
        }
    }
}
