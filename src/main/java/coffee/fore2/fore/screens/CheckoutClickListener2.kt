/*
 * Handles a click for the checkout fragment: the action code fixed at construction picks one
 * branch, and the clicked view itself is ignored. Every branch shows the payment details dialog
 * with the stored source id, name and type, and dismisses the details dialog. Branches differ in
 * the flag passed and in their follow-up work: clearing the cart, checking out, opening vouchers,
 * syncing delivery-voucher auto-apply or toggling voucher auto-apply. Implementing (View) -> Unit
 * lets an instance stand wherever such a function is expected.
 */
package coffee.fore2.fore.screens

import android.view.View
import coffee.fore2.fore.compose.UiActionHandler
import coffee.fore2.fore.data.model.CartModel
import coffee.fore2.fore.uiparts.DetailsDialog
import coffee.fore2.fore.viewmodel.CheckoutViewModel
import app.appsflyer.AnalyticsTracker

/**
 * Action codes outside 0 to 6 fall to the else branch, which does the same as code 1, and codes 3
 * and 5 also run identical steps.
 */
class CheckoutClickListener2(
    private val fragment: CheckoutFragment,
    private val sourceId: String,
    private val sourceName: String,
    private val sourceType: String,
    private val dialog: DetailsDialog,
    private val action: Int,
) : (View) -> Unit {

    override fun invoke(v: View) {
        when (action) {
            0 -> {
                fragment.showPaymentDetailsDialog(sourceId, sourceName, sourceType, true)
                dialog.dismiss()
                // Logging is skipped when the fragment has no context; after it, the cart list is
                // set to empty, loading is turned on and true is emitted on selectionSubject, in
                // that order.
                fragment.context?.let { AnalyticsTracker.logEvent(it, 2132017271, "getString(...)", HashMap()) }
                fragment.cartViewModel.cartItemsLiveData.setValue(emptyList())
                fragment.updateLoadingState(true)
                fragment.selectionSubject.onNext(true)
            }
            1 -> {
                fragment.showPaymentDetailsDialog(sourceId, sourceName, sourceType, false)
                dialog.dismiss()
            }
            2 -> {
                // Checkout starts before the payment dialog is shown with the flag true.
                fragment.checkoutWithCart()
                fragment.showPaymentDetailsDialog(sourceId, sourceName, sourceType, true)
                dialog.dismiss()
            }
            3 -> {
                fragment.showPaymentDetailsDialog(sourceId, sourceName, sourceType, false)
                dialog.dismiss()
                fragment.openVoucherPage()
            }
            4 -> {
                // Turn on delivery voucher auto-apply and sync the cart.
                val cartModel: CartModel = fragment.cartViewModel.buildCartModel()
                cartModel.autoApplyDeliveryVoucher = true
                // Existing delivery vouchers and the delivery subscription id are cleared on the model
                // before syncing, so only the auto-apply flag drives the delivery voucher.
                cartModel.clearDeliveryVouchers()
                cartModel.clearDeliverySubscriptionId()
                CheckoutViewModel.syncCartWithDefaults(fragment.cartViewModel, cartModel, false, UiActionHandler(15), 6)
                fragment.showPaymentDetailsDialog(sourceId, sourceName, sourceType, true)
                dialog.dismiss()
            }
            5 -> {
                fragment.showPaymentDetailsDialog(sourceId, sourceName, sourceType, false)
                dialog.dismiss()
                fragment.openVoucherPage()
            }
            6 -> {
                // Toggle voucher auto-apply, report the new state, then reopen the order method sheet.
                fragment.showPaymentDetailsDialog(sourceId, sourceName, sourceType, true)

                val toggleVoucher = fragment.cartViewModel.toggleVoucher
                // A null value counts as false, so an unset toggle becomes true and true becomes
                // false.
                val newState = !(toggleVoucher.value ?: false)
                toggleVoucher.setValue(newState)

                fragment.updateLoadingState(true)
                fragment.selectionSubject.onNext(false)

                fragment.context?.let { ctx ->
                    val state = if (fragment.cartViewModel.voucherState.value == true) "on" else "off"
                    val key = ctx.getString(2132019701)
                    AnalyticsTracker.logEvent(ctx, 2132017358, "getString(...)", mapOf(Pair(key, state)))
                }

                // Without a dialog context an empty string is passed, and the sheet opens before
                // the dialog is dismissed.
                fragment.openOrderMethodSheet(dialog.context?.getString(2132020765) ?: "")
                dialog.dismiss()
            }
            else -> {
                fragment.showPaymentDetailsDialog(sourceId, sourceName, sourceType, false)
                dialog.dismiss()
            }
        }
    }
}
