/*
 * Handles the results of several asynchronous calls: store lookup, screen header setup, the
 * checkout voucher recommendation and subscription payment. value is an int passed through
 * unchanged (the store id for type 0), and target is the object that receives the outcome. Type 0
 * finishes DeeplinkHandler.selectStore after a store fetch. Type 2 picks recommended vouchers and
 * then either submits the cart order or applies the subscription on the CheckoutViewModel. Type 1
 * ignores the result.
 */
package subscription

import app.adapter.VoidAction
import androidx.cardview.widget.CardView
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.model.VoucherDiscountType
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.repository.CourierCodeHandler
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.screens.ScreenContract
import coffee.fore2.fore.viewmodel.CheckoutViewModel
import coffee.fore2.fore.viewmodel.PaymentViewModel
import com.google.android.material.card.MaterialCardView
import kotlin.jvm.internal.Ref
import listeners.OverlayTapListener
import app.model.SubscriptionModel
import app.callbacks.CallbackTask

// Shared one-argument callback; [type] selects which behaviour runs.
class ResultHandler(
    val value: Int,
    val type: Int,
    val target: Any,
) : Function1<Any?, Any?> {
    override fun invoke(result: Any?): Any? {
        when (type) {
            0 -> {
                var storeModel: StoreModel? = null
                // Takes the first store whose storeId equals value. Fetching stores 7 and 9 with
                // value 9 selects store 9, while value 4 leaves storeModel null, so the callback
                // gets false and the current store stays unchanged.
                for (store in result as List<StoreModel>) {
                    if (store.storeId == value) {
                        storeModel = store
                        break
                    }
                }
                if (storeModel != null) {
                    StoreRepository.setCurrentStore(storeModel)
                }
                (target as Function1<Boolean, *>).invoke(storeModel != null)
                return Unit
            }
            1 -> {
                val screen = target as ScreenContract
                // Views are bound before the header is read; a null header leaves both click
                // listeners unset and nothing shown.
                screen.bindViews()
                val header = screen.getHeader()
                if (header != null) {
                    (header.leftButton as MaterialCardView).setOnClickListener(OverlayTapListener(CallbackTask(18, screen, header), 1))
                    (header.searchView as CardView).setOnClickListener(OverlayTapListener(VoidAction(screen, value, header, 2), 2))
                    header.show()
                }
                return Unit
            }
            2 -> {
                val vouchers = result as List<VoucherModel>
                // Only ORDER vouchers flagged isRecommended count, and the first such voucher in
                // the list wins.
                val best = vouchers.filter { it.discountTypeId == VoucherDiscountType.ORDER }.firstOrNull { it.isRecommended }
                val cart = CartRepository.getCart()
                val viewModel = target as CheckoutViewModel
                val paymentState = viewModel.paymentPendingFlow
                // Payment is marked not pending before any voucher work starts.
                paymentState.value = false
                // Shared with the cart order callback, which reads them after submission
                val voucherId = Ref.IntRef()
                val instPrm = Ref.IntRef()
                if (best != null) {
                    // A subscription-simulation voucher is not put on the cart; its prmId goes
                    // into instPrm instead. A regular voucher replaces the cart's vouchers.
                    if (best.isSubsSimulation) {
                        instPrm.element = best.prmId
                    } else {
                        cart.setVouchers(listOf(best))
                    }
                }
                // Delivery vouchers are only considered when delivery is selected; otherwise
                // voucherId stays 0.
                if (viewModel.isDeliverySelected()) {
                    val delivery = vouchers.filter { it.discountTypeId == VoucherDiscountType.DELIVERY }
                        .firstOrNull { it.isRecommended }
                    if (delivery != null) {
                        if (delivery.isSubsSimulation) {
                            voucherId.element = delivery.prmId
                        } else {
                            cart.setDeliveryVoucher(delivery)
                        }
                        // With a recommended delivery voucher, the cart order is submitted first
                        // and CourierCodeHandler gets value and both refs. Without one,
                        // applyCartSubscription runs straight away; for example, a simulated order
                        // voucher with prmId 5 and no delivery voucher gives
                        // applyCartSubscription(value, 5, 0).
                        viewModel.submitCartOrder(cart, CourierCodeHandler(cart, viewModel, value, instPrm, voucherId))
                    } else {
                        viewModel.applyCartSubscription(value, instPrm.element, voucherId.element)
                    }
                } else {
                    viewModel.applyCartSubscription(value, instPrm.element, voucherId.element)
                }
                return Unit
            }
            else -> {
                // Any type other than 0, 1 and 2 reads the result as a SubscriptionModel,
                // publishes it, and updates the payment method state from its realPrice and value.
                val sub = result as SubscriptionModel
                val paymentVm = target as PaymentViewModel
                paymentVm.subscribeLiveData.value = sub
                paymentVm.updatePaymentMethodState(sub.realPrice, value)
                return Unit
            }
        }
    }
}
