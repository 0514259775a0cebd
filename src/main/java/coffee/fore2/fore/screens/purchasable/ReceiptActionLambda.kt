/*
 * Runs one of two actions on the purchasable receipt screen, chosen by switchId: 0 navigates back
 * and any other value starts order cancellation. Back navigation goes up when backToFragmentId is
 * 0, pops to that destination when it is already in the back stack, and otherwise clears the stack
 * and navigates to it. The cancel path reads the current order from the receipt view model and
 * shows a confirmation dialog only when cancelling is allowed.
 */
package coffee.fore2.fore.screens.purchasable

import app.adapter.ClickHandler
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.utils.clearBackStackAndNavigate
import coffee.fore2.fore.utils.isInBackStack
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.utils.popBackStackTo
import io.sentry.android.core.SentryLogcatAdapter
class ReceiptActionLambda(
    val fragment: PurchasableReceiptFragment,
    val switchId: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (switchId) {
            0 -> {
                val backToFragmentId = fragment.backToFragmentId
                if (backToFragmentId == 0) {
                    navigateUp(fragment)
                } else if (isInBackStack(fragment, backToFragmentId)) {
                    popBackStackTo(fragment, fragment.backToFragmentId)
                } else {
                    clearBackStackAndNavigate(fragment, fragment.backToFragmentId)
                }
                return Unit
            }
            else -> {
                val viewModel = fragment.receiptViewModel
                // A null live value is replaced by a default PurchasableOrderModel, so the checks
                // below run against its default status fields.
                val order = viewModel.orderLive.value ?: PurchasableOrderModel()
                val cancelStatus = order.cancelStatus
                // Only a pending order whose cancellation is pending or not requested can be cancelled
                if (!viewModel.isCancelling &&
                    order.status == PurchasableOrderModel.PurchasableOrderStatus.PENDING &&
                    (cancelStatus == PurchasableOrderModel.PurchasableCancelStatus.PENDING ||
                        cancelStatus == PurchasableOrderModel.PurchasableCancelStatus.NONE)
                ) {
                    val context = fragment.context
                    // A fragment with no context drops the click silently.
                    if (context != null) {
                        val dialog = ConfirmDialog(context, false, false)
                        dialog.setTitleText(fragment.getString(2132018601))
                        dialog.setSubtitleText(fragment.getString(2132018603))
                        dialog.hideImage()
                        dialog.setPrimaryText(fragment.getString(2132017517))
                        // Confirmation is handed to ClickHandler with selector 12. The secondary
                        // button gets text only, and no listener is set for it here.
                        dialog.setPrimaryClickListener { ClickHandler(dialog, fragment, context, 12).invoke(it) }
                        dialog.setSecondaryText(fragment.getString(2132020593))
                        dialog.show()
                    }
                } else {
                    // Reached when a cancel is already running or the order state does not allow
                    // one; only an error log is written.
                    SentryLogcatAdapter.e("Receipt", "Cancel button clicked when cannot be clicked!")
                }
                return Unit
            }
        }
    }
}
