/*
 * Click handler for the buttons of a receipt message sheet. Mode 0 confirms receipt through the
 * order view model when that is allowed, and the result goes to ReceiptResultHandler in mode 1.
 * Other modes add the current order to the order store and open the checkout cart. Both paths
 * dismiss the sheet afterwards.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import android.view.View
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.MessageSheet
import coffee.fore2.fore.utils.navigateSafeWithDefaults

class ReceiptClickHandler2(
    val fragment: ReceiptFragment,
    val dialog: MessageSheet,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(view: Any?) {
        // Any argument that is not a View throws here.
        view as View
        when (mode) {
            0 -> {

                with(fragment) {
                    if (orderViewModel.canConfirmReceipt()) {
                        orderViewModel.completedOrder(ReceiptResultHandler(fragment, 1))
                    }
                    // The sheet is dismissed whether or not confirmation was allowed.
                    dialog.dismissSheet()
                }
            }
            else -> {
                fragment.run {
                    // With no current order, nothing is added, but navigation still happens.
                    orderViewModel.order.value?.let {

                        orderViewModel.orderStore.add(it)

                    }


                    navigateSafeWithDefaults(
                        R.id.receiptFragment,
                        R.id.toCheckoutCartFragment,
                        bundleOf("selectNavId" to 2131362004),
                        onNavigated = null
                    )

                    dialog.dismissSheet()
                }

            }
        }
    }
}
