/*
 * A single function object whose behaviour is fixed by the kind given at construction. Kinds 0 to
 * 3 handle clicks on views of GiftVoucherReceiptFragment, and any other kind handles a back press.
 * Kind 0 asks the user to confirm cancelling the order, kinds 1 and 2 both open the receipt
 * dialog, and kind 3 adds the order's voucher to the cart. The argument is cast to View or
 * OnBackPressedCallback according to the kind, so passing the wrong type throws
 * ClassCastException.
 */
package coffee.fore2.fore.screens.giftvoucher

import app.adapter.ClickHandler
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.fore.callbacks.EndpointResultHandler
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderCancelStatus
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.OrderStatus
import coffee.fore2.fore.data.repository.OrderRepository
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.utils.clearBackStackAndNavigate
import coffee.fore2.fore.utils.isInBackStack
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.utils.popBackStackTo
import app.format.OrderCallback
import app.format.GiftVoucherHelper
import io.sentry.android.core.SentryLogcatAdapter
import app.dravotia.ResultHandler

internal class ReceiptActionsLambda(
    private val fragment: GiftVoucherReceiptFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                value as View
                with(fragment.viewModel) {
                    // If no order has been posted yet, a default OrderModel is used, so the checks
                    // below need no null handling.
                    val order = orderLiveData.value ?: OrderModel()

                    // Cancelling is offered only when nothing is loading, the order is waiting for
                    // payment and its cancel status is pending; any other click is logged as an
                    // error and otherwise ignored.
                    if (loading || order.orderStatus != OrderStatus.WAITING_FOR_PAYMENT || order.cancelStatus != OrderCancelStatus.PENDING) {
                        SentryLogcatAdapter.e("Receipt", "Cancel button clicked when cannot be clicked!")
                    } else {
                        fragment.context?.let {
                            ConfirmDialog(it, false, false).apply {
                                setTitleText(fragment.getString(R.string.title_cancel_order))
                                setSubtitleText(fragment.getString(R.string.desc_cancel_order))
                                disableAllCaps()
                                setPrimaryText(fragment.getString(R.string.action_yes))
                                // The primary button's click goes to a ClickHandler of kind 11,
                                // which gets the dialog, fragment and context; the secondary
                                // button is only given text here.
                                setPrimaryClickListener(ClickHandler(this, fragment, it, 11))
                                setSecondaryText(fragment.getString(R.string.action_yes_cancel))
                                show()
                            }
                        }
                    }
                }
            }
            1 -> {
                value as View
                fragment.showReceiptDialog()
            }
            2 -> {
                value as View
                fragment.showReceiptDialog()
            }
            3 -> {
                value as View
                val viewModel = fragment.viewModel
                val callback = EndpointResultHandler(fragment, 21)
                // Nothing happens when orderData holds no order.
                viewModel.orderData.value?.let { order ->
                    val priceCalculator = viewModel.priceCalculator
                    if (order.products.isEmpty()) {
                        // An order without products is first fetched again by id, and the result
                        // goes to a ResultHandler that holds the same price calculator and
                        // callback used in the other branch.
                        OrderRepository.fetchOrder(order.id, ResultHandler(13, priceCalculator, callback))
                    } else {
                        GiftVoucherHelper.addGiftVoucherToCart(order, OrderCallback(priceCalculator, callback, 0))
                    }
                }
            }
            else -> {
                value as OnBackPressedCallback
                // A target id of 0 means plain up-navigation; otherwise the code pops back to the
                // target if it is already on the back stack, or clears the stack and navigates to
                // it.
                if (fragment.backToFragmentId == 0) {
                    fragment.navigateUp()
                } else if (fragment.isInBackStack(fragment.backToFragmentId)) {
                    fragment.popBackStackTo(fragment.backToFragmentId)
                } else {
                    fragment.clearBackStackAndNavigate(fragment.backToFragmentId)
                }
            }
        }
    }
}
