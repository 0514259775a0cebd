/*
 * Sets `subscriptionActiveFlow` on a `CheckoutViewModel` from a list of vouchers, using only those
 * flagged as recommended. At checkout it checks whether those vouchers contain the cart
 * subscription's promo id, and for delivery also its delivery promo id. Outside checkout it
 * compares a threshold with the summed amounts of the recommended vouchers.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.CartModel
import coffee.fore2.fore.data.model.VoucherModel

class VoucherStateUpdater(
    val isCheckout: Boolean,
    val viewModel: CheckoutViewModel,
    val threshold: Double,
    val cart: CartModel
) : Function1<List<VoucherModel>, Unit> {
    override fun invoke(vouchers: List<VoucherModel>) {
        val recommendedVouchers = vouchers.filter { it.isRecommended }

        // True when any recommended voucher carries the subscription's delivery promo id.
        val isCompleteC = recommendedVouchers.any { it.prmId == cart.subscription.deliveryPromoId }
        val hasHasPrmC = recommendedVouchers.any { it.prmId == cart.subscription.promoId }
        // An empty recommended list sums to 0.
        val hasAvailableC = recommendedVouchers.sumOf { it.applicableData.amount }

        when (isCheckout) {
            true -> {
                when(viewModel.isDeliverySelected()) {
                    // Delivery needs both promo ids to be present; the other case needs only the
                    // subscription promo id.
                    true -> viewModel.subscriptionActiveFlow.value = hasHasPrmC && isCompleteC
                    false -> viewModel.subscriptionActiveFlow.value = hasHasPrmC
                }
            }
            false -> {
                // True when the threshold covers the sum: a threshold of 50000 against a sum of
                // 30000 gives `true`, and 0 recommended vouchers gives `true` for any threshold of
                // 0 or more.
                viewModel.subscriptionActiveFlow.value = threshold >= hasAvailableC
            }
        }
    }
}
