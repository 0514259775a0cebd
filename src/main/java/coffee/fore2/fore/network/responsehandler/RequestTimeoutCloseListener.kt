/*
 * Dismisses the given checkout modal on any click, ignoring which view was clicked.
 */
package coffee.fore2.fore.network.responsehandler

import android.view.View
import coffee.fore2.fore.uiparts.ModalBottomConfirmCheckout

class RequestTimeoutCloseListener(
    private val checkout: ModalBottomConfirmCheckout
) : (View) -> Unit {

    override fun invoke(view: View) {
        checkout.dismiss()
    }
}
