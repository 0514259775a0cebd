/*
 * Handles a one-argument result in one of two modes fixed by the constructor. Type 0 serves
 * checkout: on success it sends the total payment to the payment handler, and on failure it hands
 * the selected payment to the callback. Type 1 serves loyalty: it picks a store from a list, then
 * asks the loyalty view model to fetch the item at the stored position. The source, owner and
 * callback fields hold different classes in each mode, and invoke casts them according to type.
 */
package coffee.fore2.fore.viewmodel

import app.adapter.ActionCallback
import coffee.fore2.fore.compose.screens.UiActionHandler
import coffee.fore2.fore.data.model.CrowdLevel
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.screens.CheckoutCallback2
import handlers.PaymentResultHandler
import subscription.SubscriptionUpdater
import loyalty.LoyaltyViewModel
import coffee.fore2.fore.viewmodel.payments.PaymentHandler

class StoreListHandler : Function1<Any?, Any?> {
    @JvmField val type: Int
    /**
     * PaymentHandler in type 0, LoyaltyViewModel in type 1.
     */
    @JvmField val source: Any?
    @JvmField val position: Int
    /**
     * CheckoutViewModel in type 0, UiActionHandler in type 1.
     */
    @JvmField val owner: Any?
    @JvmField val callback: ActionCallback

    constructor(loyaltyViewModel: LoyaltyViewModel, position: Int, uiActionHandler: UiActionHandler, subscriptionUpdater: SubscriptionUpdater) {
        this.type = 1
        this.source = loyaltyViewModel
        this.position = position
        this.owner = uiActionHandler
        this.callback = subscriptionUpdater
    }

    constructor(paymentHandler: PaymentHandler, checkoutViewModel: CheckoutViewModel, checkoutCallback2: CheckoutCallback2, position: Int) {
        this.type = 0
        this.source = paymentHandler
        this.owner = checkoutViewModel
        this.callback = checkoutCallback2
        this.position = position
    }

    override fun invoke(obj: Any?): Any? {
        val position = this.position
        val callback = this.callback
        val owner = this.owner
        val source = this.source
        return when (type) {
            0 -> {
                val booleanValue = obj as Boolean
                val checkoutViewModel = owner as CheckoutViewModel
                val checkoutCallback2 = callback as CheckoutCallback2
                if (booleanValue) {
                    // totalPayment must hold a value here; the !! throws NullPointerException when
                    // it is null.
                    val doubleValue = checkoutViewModel.totalPayment.value!!.toDouble()
                    // Mode 2 of PaymentResultHandler gets the callback, the position and the view
                    // model to report the payment result.
                    val resultHandler = PaymentResultHandler(checkoutCallback2, position, checkoutViewModel, 2)
                    (source as PaymentHandler).process(doubleValue, resultHandler)
                } else {
                    // The failure path skips payment processing and passes true with the currently
                    // selected payment.
                    checkoutCallback2.invoke(true, checkoutViewModel.getSelectedPayment())
                }
                Unit
            }
            else -> {
                val items = obj as List<StoreModel>
                // first store that is open and not busy
                val storeModel2 = items.firstOrNull { it.isOpen && it.crowdLevel != CrowdLevel.BUSY }
                val loyaltyViewModel = source as LoyaltyViewModel
                // When no store qualifies, the current store and both titles stay unchanged.
                if (storeModel2 != null) {
                    StoreRepository.setCurrentStore(storeModel2)
                    loyaltyViewModel.title.value = storeModel2.name
                    loyaltyViewModel.subtitle.value = storeModel2.getDistanceText()
                }
                // Runs whether or not a store was found, using the position and handlers given at
                // construction.
                loyaltyViewModel.fetchItem(position, owner as UiActionHandler, callback as SubscriptionUpdater)
                Unit
            }
        }
    }
}
