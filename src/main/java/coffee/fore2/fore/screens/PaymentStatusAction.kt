/*
 * Reacts to payment status events for PaymentStatusFragment. Kind 0 shows the result when an order
 * id is known. Otherwise, if the selection is not yet expanded, it sets expandedState and fetches
 * one history entry from PurchasableRepository or OrderRepository, chosen by checkout type, with a
 * new PaymentStatusAction of kind 1 or 2 as the callback. Kinds 1 and 2 store the fetched order's
 * id, then show the result or, when that id is 0, return to startFragment.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel
import coffee.fore2.fore.data.repository.OrderRepository
import coffee.fore2.fore.data.repository.PurchasableRepository
import coffee.fore2.fore.utils.clearBackStackAndNavigate
import coffee.fore2.fore.utils.popBackStackTo
import coffee.fore2.fore.utils.tryNavigateTo
import coffee.fore2.fore.viewmodel.PaymentListViewModel
import coffee.fore2.fore.viewmodel.ResponseHandler2

class PaymentStatusAction(
    val fragment: PaymentStatusFragment,
    val kind: Int
)  : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                if (fragment.orderId == 0) {
                    // The fetch runs only while expanded is not true; a null value counts as not
                    // expanded.
                    if (fragment.selectionViewModel.expanded.value != true) {
                        if (fragment.checkoutType == PaymentListViewModel.CheckoutType.PURCHASABLE_CHECKOUT) {
                            fragment.selectionViewModel.expandedState.setValue(true)
                            // Response code 3 pairs with kind 1, so the delivered value is later
                            // cast to PurchasableOrderModel.
                            PurchasableRepository.fetchOrderHistory(1, 1, ResponseHandler2(3,
                                fragment.selectionViewModel, PaymentStatusAction(fragment, 1)))
                        } else {
                            fragment.selectionViewModel.expandedState.setValue(true)
                            OrderRepository.fetchOrderHistory(1, 1, callback =
                            ResponseHandler2(4, fragment.selectionViewModel,
                                PaymentStatusAction(fragment, 2)))
                        }
                    }
                } else {
                    fragment.showResult()
                }
            }
            1 -> {
                // A value of any other type makes this cast throw ClassCastException.
                fragment.orderId = (it as PurchasableOrderModel).orderId
                if (fragment.orderId == 0) {
                    // When tryNavigateTo returns true, the back stack is popped to startFragment.
                    // Otherwise the stack is cleared and startFragment is opened.
                    if (fragment.tryNavigateTo(R.id.startFragment)) {
                        fragment.popBackStackTo(R.id.startFragment)
                    } else {
                        fragment.clearBackStackAndNavigate(R.id.startFragment)
                    }
                } else {
                    fragment.showResult()
                }
            }
            else -> {
                // OrderModel exposes id, while the purchasable model exposes orderId; both set the
                // same fragment field.
                fragment.orderId = (it as OrderModel).id
                if (fragment.orderId == 0) {
                    if (fragment.tryNavigateTo(R.id.startFragment)) {
                        fragment.popBackStackTo(R.id.startFragment)
                    } else {
                        fragment.clearBackStackAndNavigate(R.id.startFragment)
                    }
                } else {
                    fragment.showResult()
                }
            }
        }
    }

}
