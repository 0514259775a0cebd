/*
 * A single callback object for the checkout screen: `step` picks which reaction runs on the value
 * `p1` passed to it. Each step casts `p1` to the type its source delivers, such as a cart order, a
 * flag, an estimation or an error. It then writes derived values into `CheckoutViewModel`'s
 * mediators and flows. The cart order and points flag come from the view model's own state.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.R
import coffee.fore2.fore.compose.EstimationChipState
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.model.CartOrderModel
import coffee.fore2.fore.data.model.EstimationModel
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.AppUtils

class CartCallbacks(
    private val viewModel: CheckoutViewModel,
    private val step: Int
) : (Any?) -> Unit {
    /**
     * Runs inside `with(viewModel)`, so bare names are `CheckoutViewModel` members; any step
     * outside 0–22 falls to `else`.
     */
    override fun invoke(p1: Any?): Unit = with(viewModel) { when (step) {
        0 -> {
            // A null cart counts as empty, so every subscription is kept. For example, cart ids
            // [3, 5] and subscriptions 3 and 7 put only 7 in `pickupMediator`; with no
            // subscriptions nothing is written.
            val cartIds = (p1 as List<CartItemModel>?)?.map { it.productId } ?: emptyList()
            subscriptionState.value?.filter { !cartIds.contains(it.productId) }?.let { pickupMediator.value = it }
        }
        // Here `p1` is the points flag; the `!!` throws if `cartOrderState` has no value yet.
        1 -> paymentMediator.value = buildSummaryItems(cartOrderState.value!!,p1 as Boolean)
        // The total is written only when it differs, so observers of `totalMediator` see no
        // repeated equal totals.
        2 -> ({ cartOrder :CartOrderModel -> cartOrder.calculateTotalPrice( pointsState.value!!) })(p1 as CartOrderModel).let {
                if (totalMediator.value !=  it) {
                        totalMediator.value = it
                }
            }
        // With no cart order the safe call skips `calculateTotalPrice`, so `isUsingPoints!!` is
        // not reached and the total becomes 0.0.
        3 -> ((p1 as Boolean?).let { isUsingPoints ->
                cartOrderState.value?.calculateTotalPrice(isUsingPoints!!)
            } ?: 0.0).let {
                if (totalMediator.value !=  it) {
                        totalMediator.value = it
                }
            }
        // For example, subtotal 50000, discount 10000 and voucher package 5000 give 35000.
        4 -> discountMediator.value = (p1 as CartOrderModel).priceData.let { data -> data.estimatedSubTotal - data.discount - data.voucherPackageTotal }
        5 -> {
            // True only for a donatable order with some reward or cashback; a null order gives
            // false.
            isCheckingOutLiveData.value = (p1 as CartOrderModel?)?.let { it.isPointDonatable && (it.pointReward > 0 || it.pointCashback > 0) } ?: false
            updateOrderPointsFlag()
        }
        // Steps 6 and 7 ignore `p1` and only refresh the points gain.
        6 -> updatePointsGain()
        7 -> updatePointsGain()
        // Step 8 passes `p1` as the new total; step 9 passes it as the selected payment id, and
        // the rest are read from current state.
        8 -> updateCoachmarkVisibility(selectedPaymentId.value ?: 0,paymentMethodLiveData.value?.paymentId ?: 0,p1 as Double)
        9 -> updateCoachmarkVisibility( p1 as Int ,paymentMethodLiveData.value?.paymentId ?: 0,totalMediator.value ?: 0.0)
        // `apply` returns the flag itself, so checkout is enabled exactly when `p1` is false.
        10 -> (p1 as Boolean).apply {subscriptionPendingFlow.value = false}.let { checkoutEnabledFlow.value = !it }
        11 -> {
            val minEstimation = p1 as EstimationModel
            // Delivery without a usable address: no estimation chip
            val isAddressMissing = CartRepository.getOrderMethod() == OrderMethod.DELIVERY &&
                    (CartRepository.cartData.userAddressId == 0 && (CartRepository.cartData.temporaryAddress.id <= 0 && CartRepository.cartData.temporaryAddress.title.isEmpty()))

            // For example, `minutesMax` 0, or delivery with neither a saved nor a temporary
            // address, shows an empty chip.
            if (minEstimation.minutesMax > 0 && !isAddressMissing) {
                screenState.value = EstimationChipState(minEstimation.message,minEstimation.delayed,false)
            }else screenState.value = EstimationChipState()
        }
        12 -> subscriptionPendingFlow.value = false
        13 -> screenState.value = EstimationChipState()
        14 -> subscriptionPendingFlow.value = false
        // A null error is replaced by the localized "can't order" text, which is given for both
        // languages.
        15 -> (p1 as EndpointError?).let { error ->
            if (error != null) errorSubject.onNext(error)
            else {
                val message = AppUtils.getStringResource(context, R.string.error_you_cant_order)
                val text = AppUtils.createLocalizedText(message, message)
                AppUtils.emitError("",text,text.getText(LanguageHelper.language),errorSubject)
            }
        }
        16 -> subscriptionPendingFlow.value = false
        17 -> (p1 as Boolean).let {isPrepare ->
            orderLoadingFlow.value = false
            selectedDate = ""
            selectedSlotId = ""
            selectedDateTextFlow.value = ""
            // Any chosen date and slot are reset first; preparing is the inverse of `p1`.
            cartPreparingFlow.value = !isPrepare

        }
        // The `!!` throws if `summaryPointsState` is unset.
        18 -> paymentMediator.value = buildSummaryItems(p1 as CartOrderModel,summaryPointsState.value!!)
        19 -> updateCoachmarkVisibility(selectedPaymentId.value ?: 0,(p1 as PaymentMethodModel).paymentId,totalMediator.value ?: 0.0)
        // The store itself is unused; its change only triggers a rate refresh.
        20 -> (p1 as StoreModel?).let {
            updatePointsRate()
        }
        21 -> deliveryMediator.value = (p1 as CartOrderModel).reachableStatus
        // A null paper bag leaves the previous `paperbagMediator` value in place.
        22 -> (p1 as CartOrderModel).paperBag.let { posPaperbag -> if (posPaperbag != null) paperbagMediator.value =posPaperbag }
        else -> {
            // Same filter as step 0, but the cart comes from `cartItemsLiveData` rather than `p1`.
            val cartIds = cartItemsLiveData.value?.map { it.productId } ?: emptyList()
            subscriptionState.value?.filter { !cartIds.contains(it.productId) }?.let { pickupMediator.value = it }
        }
    }
    }
}
