/*
 * Reacts to receipt screen events as one RxJava Consumer chosen by branch: 0 opens the order
 * detail for the emitted order, 1 turns off the pinned card and resends the order, and any other
 * value hides the countdown, resends the order and tracks an event. Branches 1 and up ignore the
 * emitted value and act on the view model's current order data.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import app.appsflyer.AnalyticsTracker
import androidx.navigation.NavOptions
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import io.reactivex.rxjava3.functions.Consumer

class ReceiptConsumer2(
    private val fragment: ReceiptFragment,
    private val branch: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (branch) {
            // Popping up to orderDetailFragment inclusive removes any detail screen already on the
            // stack, so only one copy stays; the order itself travels in the args.
            0 ->
                fragment.navigateSafeWithDefaults(
                    R.id.orderDetailFragment,
                    R.id.orderHistoryFragment,
                    args = bundleOf("backToFragmentId" to fragment.backToFragmentId,
                        "orderData" to t as OrderModel, "orderId" to fragment.orderId),
                    navOptions = NavOptions.Builder()
                        .setPopUpTo(R.id.orderDetailFragment, true)
                        .build())
            1 -> {
                // The card is turned off before the order update goes out, and a null
                // order data value throws.
                fragment.pinCardInfoRule.pinChecked = false
                fragment.dispatchOrderUpdate(fragment.orderViewModel.orderData.value!!)
            }
            else -> {
                // The countdown is hidden before the update goes out; a null order value throws at
                // the !! below.
                fragment.countdownHolder.visible = false
                fragment.dispatchOrderUpdate(fragment.orderViewModel.orderData.value!!)
                val message = fragment.getString(R.string.credit_card_response)

                AnalyticsTracker.track(message, null)
            }
        }
    }
}
