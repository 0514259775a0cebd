/*
 * Routes a Boolean outcome to checkout work chosen by variant. Variant 0 logs a checkout and
 * refreshes the checkout state only on success. The other variant, on success, copies the cart
 * repository's state into the view model's live data and logs the checkout. It then fetches the
 * wait time, may refresh the cart for a best voucher, and builds the subscription toggle. On
 * failure it refreshes the checkout state instead. Both variants then pass the same Boolean to the
 * callback.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.R
import coffee.fore2.fore.compose.BestVoucherState
import coffee.fore2.fore.compose.CheckoutSubscriptionToggleState
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.utils.FormatUtils
import com.appsflyer.AppsFlyerLib
import app.appsflyer.PurchaseEventLogger
import app.appsflyer.AnalyticsTracker
import app.appsflyer.logCheckout

/**
 * Each instance serves one variant for its whole life; variant 0 picks the short path and any
 * other value picks the full cart sync.
 */
class CheckoutFlowHandler(
    @JvmField val viewModel: CheckoutViewModel,
    @JvmField val callback: Function1<Boolean, Unit>?,
    @JvmField val variant: Int
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val callback = this.callback
        return when (variant) {
            0 -> {
                // A non-Boolean argument throws ClassCastException here.
                val booleanValue = obj as Boolean
                if (booleanValue) {
                    AnalyticsTracker.logCheckout(CartRepository.getCart())
                    val eventValues = hashMapOf<String, Any>(Pair("af_content", "User initiated checkout"))
                    AppsFlyerLib.getInstance().logEvent(PurchaseEventLogger.context, "af_initiated_checkout", eventValues)
                    viewModel.refreshCheckoutState()
                }
                // Variant 0 needs a callback: the !! throws NullPointerException when it is null,
                // while the other variant skips a null callback.
                callback!!.invoke(booleanValue)
                Unit
            }
            else -> {
                val booleanValue2 = obj as Boolean
                if (booleanValue2) {
                    // Each cart item goes through copyItem before the list is stored.
                    viewModel.cartItems.value = CartRepository.getCartItems().map { it.copyItem() }
                    viewModel.order.value = CartRepository.getOrder()
                    viewModel.courierVendor.value = CartRepository.cartData.courierVendor
                    viewModel.estimatedTimeLiveData.value = CartRepository.getCourierCode()
                    viewModel.priceSummary.value = CartRepository.getPriceSummary()
                    viewModel.orderType.value = CartRepository.cartData.orderType
                    val vouchers = viewModel.vouchers
                    vouchers.value = CartRepository.getAllVouchers()
                    viewModel.slotDate = CartRepository.cartData.slotDate
                    viewModel.timeslot = CartRepository.cartData.timeslot
                    // A slot counts as selected only when both the date and the timeslot are
                    // non-empty; for example, a set date with an empty timeslot gives false.
                    viewModel.isSlotSelected.value = viewModel.slotDate.length > 0 && viewModel.timeslot.length > 0
                    viewModel.selectDate(viewModel.findSelectedSlot().second)
                    AnalyticsTracker.logCheckout(CartRepository.getCart())
                    val eventValues = hashMapOf<String, Any>(Pair("af_content", "User initiated checkout"))
                    AppsFlyerLib.getInstance().logEvent(PurchaseEventLogger.context, "af_initiated_checkout", eventValues)
                    viewModel.fetchWaitTime()
                    if (viewModel.needsFeatureRefresh) {
                        viewModel.needsFeatureRefresh = false
                    }
                    // Read after the assignment above, so this sees the repository's voucher list.
                    val collection = vouchers.value
                    // The cart is refreshed for the selected store only when there are no vouchers
                    // and the "checkout_best_voucher" flag is on; otherwise the best-voucher state
                    // resets to a default BestVoucherState.
                    if ((collection == null || collection.isEmpty()) && FeatureFlags.isFlagEnabled("checkout_best_voucher")) {
                        viewModel.refreshCart(StoreRepository.selectedStoreId, null)
                    } else {
                        viewModel.bestVoucherState.value = BestVoucherState()
                    }
                    val discountType = CartRepository.getOrder().recommendationSubscription
                    // Setting subscriptionChecked keeps later calls on this branch even after the
                    // order stops being eligible, as long as the country check holds.
                    if ((discountType.isEligible || viewModel.subscriptionChecked) && CountryRepository.isIndonesia()) {
                        viewModel.subscriptionChecked = true
                        var subscriptionId = viewModel.selectedSubscriptionId
                        // An id of zero or less means nothing was picked. For example, selected 0
                        // with recommendation 7 looks up id 7.
                        if (subscriptionId <= 0) {
                            subscriptionId = discountType.recommendationSubsId
                        }
                        val subscriptions = discountType.subscriptions
                        var subscription = subscriptions.firstOrNull { it.id == subscriptionId }
                        // If no subscription has the wanted id, the first one is used; with an
                        // empty list nothing below runs.
                        if (subscription == null) {
                            subscription = subscriptions.firstOrNull()
                        }
                        if (subscription != null) {
                            // The "{price}" and "{discount}" placeholders are filled with
                            // IDR-formatted amounts, and the flag is true only when discountTotal
                            // is above 0.0.
                            viewModel.subscriptionToggleState.value = CheckoutSubscriptionToggleState(subscription.title, subscription.discountTotal > 0.0, LanguageHelper.getString(R.string.label_sub_option_active).replace("{price}", FormatUtils.formatIdr(subscription.price)), LanguageHelper.getString(R.string.voucher_subscription_discount).replace("{discount}", FormatUtils.formatIdr(subscription.discountTotal)), FormatUtils.toStaticUrl(subscription.image), subscription.description, subscription.id, subscription.benefit)
                            // An empty title skips the cart refresh.
                            if (viewModel.subscriptionToggleState.value.name.length > 0) {
                                val storeModel = viewModel.selectedStore.value
                                // Falls back to store id 0 when no store is selected.
                                val storeId = if (storeModel != null) storeModel.id else 0
                                val cart = CartRepository.getCart()
                                // VoucherStateUpdater learns whether the cart already has an
                                // active subscription, meaning an id above 0.
                                viewModel.refreshCart(storeId, VoucherStateUpdater(cart.activeSubscription.id > 0, viewModel, subscription.discountTotal, cart))
                            }
                        }
                    }
                } else {
                    viewModel.refreshCheckoutState()
                }
                if (callback != null) {
                    callback.invoke(booleanValue2)
                }
                Unit
            }
        }
    }
}
