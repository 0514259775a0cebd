/*
 * Handles results for CheckoutViewModel as a two-argument callback, with the branch fixed by the
 * mode. Mode 0 finishes a payment. On success it resets store and cart state, logs a purchase
 * event from the cart, and hands the result to StateUpdateLambda. On failure it pushes the error,
 * or a localized default message, into the view model's error subject. It clears the loading flag
 * in both cases. Mode 1 selects the first enabled method from PaymentRepository's list, and any
 * other mode refreshes the checkout when its flag is true.
 */
package coffee.fore2.fore.viewmodel

import app.appsflyer.PurchaseEventLogger
import androidx.lifecycle.viewModelScope
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CartOrderModel
import coffee.fore2.fore.data.model.PaymentResultModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.PaymentRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.AppUtils
import coffee.fore2.fore.screens.purchasable.StateMapperLambda
import app.format.CurrencyConfig
import kotlinx.coroutines.launch
import app.wallet.DanaHandler

class PaymentResultHandler2 internal constructor(private val viewModel: CheckoutViewModel, private val mode: Int) :
    Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (mode) {
            0 -> {
                val paymentResult = p1 as PaymentResultModel?
                val error = p2 as EndpointError?
                if (paymentResult != null) {
                    val resolvedPaymentResult = paymentResult
                    viewModel.subscriptionChecked = false
                    StoreRepository.isFirstLoad = true
                    CartRepository.initCartData()
                    CartRepository.orderData = CartOrderModel()
                    CartRepository.refreshCart { _, _ -> }

                    // The snapshot is taken after the resets and the refresh request above, so the
                    // logged fields come from whatever CartRepository holds at this point.
                    val cartSnapshot = CartRepository.getCart()
                    PurchaseEventLogger.logPurchase(
                        resolvedPaymentResult.orderTotal,
                        CurrencyConfig.activeCurrencyCode,
                        cartSnapshot.userId,
                        resolvedPaymentResult.orderCode,
                        cartSnapshot.getVoucherNames()
                            .joinToString(
                                separator = ",",
                                transform = { it }
                            ),
                        cartSnapshot.orderMethod.valueString,
                        cartSnapshot.paymentMethodId,
                        cartSnapshot.storeId,
                        resolvedPaymentResult.orderCode
                    )
                    // The cast throws if the selected payment id state holds anything but an Int,
                    // null included.
                    val selectedPaymentId = viewModel.selectedPaymentIdState.value as Int
                    val handleRedirectPayment = StateUpdateLambda(viewModel, resolvedPaymentResult)
                    val handleError = CartCallbacks(viewModel, 15)
                    // With payment id 5, the wallet profile is requested first and its result
                    // ignored; after that the same redirect handling runs as for every other id.
                    if (selectedPaymentId == 5) {
                        DanaHandler.fetchProfile(
                            callback = { _, _ -> }
                        )
                        handleRedirectPayment.invoke(Unit)
                    } else {
                        handleRedirectPayment.invoke(Unit)
                    }
                } else {
                    val errorSubject = viewModel.errorSubject
                    if (error != null) {
                        errorSubject.onNext(error)
                        // Only this error code also relaunches the checkout refresh in
                        // viewModelScope through payCartRetry and clears the cart metadata. Both
                        // happen after the error has been emitted.
                        if (error.code == "scheduled_order001") {
                            viewModel.viewModelScope.launch(block = payCartRetry(viewModel, null))
                            viewModel.resetCartMetadata()
                        }
                    } else {
                        // When there is neither a result nor an error, the default payment error
                        // string is used for both localized variants and resolved for the selected
                        // language.
                        val msg =
                            AppUtils.getStringResource(
                                viewModel.context,
                                R.string.error_pay_default,
                                "getString(...)",
                                "value",
                                "value"
                            )
                        val text = AppUtils.createLocalizedText(msg, msg)
                        AppUtils.emitError(
                            code = "",
                            text = text,
                            str = text.resolve(
                                key = LanguageHelper.selectedLanguage
                            ),
                            subject = errorSubject
                        )
                    }
                }
                // This runs after either outcome, so loading stops whether the payment succeeded
                // or failed.
                viewModel.loadingLiveData.value = false
            }

            1 -> {
                val e = p1 as Boolean
                // The method list is read from PaymentRepository, not from the callback's
                // arguments.
                val paymentMethods = PaymentRepository.paymentMethods
                val unusedErr = p2 as EndpointError?
                viewModel.selectFirstEnabledPayment(methods = paymentMethods)
            }

            else -> {
                val oldStoreId = p1 as Boolean
                val error1 = p2 as EndpointError?
                if (oldStoreId) {
                    // Only a true flag triggers a refresh; false leaves the checkout as it is.
                    viewModel.refreshCheckoutState()
                }
            }
        }
        return Unit
    }

}

/**
 * The work run in the checkout's scope after a scheduled-order error: the checkout takes the cart
 * state from the repository again (the second argument, a continuation slot, is unused).
 */
private fun payCartRetry(viewModel: CheckoutViewModel, unused: Any?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { viewModel.refreshCheckoutState() }
