/*
 * Handles the clicks on a summary screen. Two codes step the cart item's quantity and keep the
 * quantity and total-price live data in sync. Every other code places the order. With credit in
 * use, it records an analytics event and hands payment to the repository with a result handler.
 * Without credit, it calls that handler directly as a success.
 */
package coffee.fore2.fore.screens

import app.appsflyer.AnalyticsTracker
import android.view.View
import coffee.fore2.fore.R

class BYOSSummaryClickListener(
    private val fragment: BYOSSummaryFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            ACTION_UPDATE_POSITIVE_COUNT -> fragment.viewModel.apply {
                // The quantity is changed on the cart item object itself and then copied into the
                // live data; nothing happens if cartItemSource is empty.
                cartItemSource.value?.let {
                    it.quantity += 1
                    quantity.value = it.quantity
                    totalPrice.value = it.calculateTotalPrice()
                }
            }
            ACTION_UPDATE_NEGATIVE_COUNT -> fragment.viewModel.apply {
                cartItemSource.value?.let {
                    // The count never goes below 1: 3 becomes 2, but 1 stays 1 and the total is
                    // not recomputed.
                    if (it.quantity > 1) {
                        it.quantity -= 1
                        quantity.value = it.quantity
                        totalPrice.value = it.calculateTotalPrice()
                    }
                }
            }
            else -> {
                // One handler is used for both paths, so a payment result and the no-credit
                // shortcut end in the same code.
                val resultHandler = BYOSSummaryResultHandler(fragment, 1)
                fragment.viewModel.apply {
                    if (useCredit) {
                        // Tracking is skipped if cartItemLive has no value yet.
                        cartItemLive?.let { cartItemData ->
                            val productKey = context.getString(R.string.analytics_product_code)
                            // return@let leaves only the tracking lambda, so processPayment below
                            // still runs.
                            val cartItem = cartItemData.value ?: return@let
                            val properties = hashMapOf(productKey to cartItem.productId)
                            AnalyticsTracker.track(context.getString(2132017272), properties)
                        }
                        repository.processPayment(paymentMethod, resultHandler)
                    } else {
                        // Without credit, no payment call is made and the handler gets success
                        // with no error.
                        resultHandler(true, null)
                    }
                }
            }
        }
    }

    private companion object {
        const val ACTION_UPDATE_POSITIVE_COUNT = 0
        const val ACTION_UPDATE_NEGATIVE_COUNT = 1
    }

}
