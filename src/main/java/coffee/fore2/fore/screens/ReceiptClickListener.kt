/*
 * Routes clicks on the receipt screen by a mode fixed when the listener is built, so one class can
 * serve several views. Mode 3 asks for confirmation before cancelling the order through the
 * fragment's order view model, and any mode above 3 opens a voucher usage sheet.
 */
package coffee.fore2.fore.screens

import android.view.View
import app.appsflyer.AnalyticsTracker
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.MessageSheet
import coffee.fore2.fore.uiparts.VoucherUsageSheet
import coffee.fore2.fore.utils.navigateSafeWithDefaults

class ReceiptClickListener(val fragment: ReceiptFragment, val mode : Int) : View.OnClickListener {

     override fun onClick(v: View?) {
        when (mode) {
            0 -> fragment.onActionClick()
            // no action for this mode
            1 -> {}
            // Passes the current order's code in the bundle; the code is null when no order is
            // loaded yet.
            2 -> fragment.navigateSafeWithDefaults(
                R.id.receipt,
                2131362149, androidx.core.os.bundleOf("code" to fragment.orderViewModel.orderLive.value?.code)
            )
            3 -> {
                // The confirmation sheet appears only when the order can be cancelled and the
                // fragment still has a context, but the analytics event below is logged either
                // way.
                if (fragment.orderViewModel.canCancel()) {
                    val context = fragment.context
                    if (context != null) {
                        val dialog = MessageSheet(context, false)
                        dialog.setValueText(context.getString(R.string.cancellation_message))
                        dialog.setLabelText(context.getString(R.string.cancel_order))
                        dialog.setButtonText2(context.getString(R.string.cancel))
                        dialog.setClickAction {
                            // Once the cancellation completes, the fragment's start() runs again.
                            fragment.orderViewModel.cancel {
                                fragment.start()
                            }
                        }
                        dialog.show()
                    }
                }
                AnalyticsTracker.track(fragment.getString(2132017254), null)
            }
            else -> {
                // The sheet opens only when orderLiveData holds an order with voucher usages and
                // orderDetailLiveData holds a value, and the list it shows comes from
                // orderDetailLiveData.
                if (fragment.orderViewModel.orderLiveData.value != null &&
                    fragment.orderViewModel.orderLiveData.value!!.voucherUsageList
                        .isNotEmpty()) {
                    val order = fragment.orderViewModel.orderDetailLiveData
                        .value
                    if (order != null) {
                        // The sheet is created on the first click and kept in loadingDialog, so
                        // later clicks reuse it.
                        if (fragment.loadingDialog == null)
                            fragment.loadingDialog =
                                VoucherUsageSheet(fragment.requireContext())
                        fragment.loadingDialog!!
                            .withVoucherUseList(
                                order.voucherUsageList
                            )
                            .show()
                    }
                }
            }
        }
    }
}
