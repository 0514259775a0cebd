package coffee.fore2.fore.screens

import android.view.View
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.uiparts.DialogVariant

/**
 * Sets the cart's order method from the sheet choice: 0 is delivery, any other value is pickup.
 */
class CheckoutMethodClickListener(
    val fragment: CheckoutFragment,
    val dialog: DialogVariant,
    val orderType: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (orderType) {
            0 -> {
                // The method is changed before the toast is shown, and the sheet is closed last in
                // both branches.
                fragment.cartViewModel.changeOrderMethod(OrderMethod.DELIVERY)
                fragment.showOrderMethodToast(OrderMethod.DELIVERY)
                dialog.dismissSheet()
            }
            else -> {
                fragment.cartViewModel.changeOrderMethod(OrderMethod.PICKUP)
                fragment.showOrderMethodToast(OrderMethod.PICKUP)
                dialog.dismissSheet()
            }
        }
        // The cart goes to the server in the new method, for a summary with or without the delivery fee.
        fragment.updateLoadingState(true)
        fragment.selectionSubject.onNext(false)

    }
}
