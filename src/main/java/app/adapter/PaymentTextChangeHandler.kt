/*
 * Reacts to a payment row's text change. A deferred row first asks dispatcher to check the current
 * amount and lets DialogClickListener update the text from the answer. Any other row tells the
 * PaymentController at once, with check on. Both paths cast presenter.holder to PaymentController,
 * which throws if it is another type.
 */
package app.adapter

import coffee.fore2.fore.data.model.PaymentMethodModel
import kotlin.jvm.internal.Ref
import coffee.fore2.fore.viewmodel.payments.PaymentHandler
import app.payment.PaymentController

class PaymentTextChangeHandler(
    private val isDeferred: Boolean,
    private val dispatcher: PaymentHandler,
    private val amount: Ref.DoubleRef,
    private val presenter: PaymentMethodHolder,
    private val isEnabled: Boolean,
    private val paymentMethodModel: PaymentMethodModel
) : (String, Boolean) -> Unit {
    override fun invoke(text: String, isFocused: Boolean) {
        when {
            // amount is a shared Ref, so the value read is the one at call time, not at
            // construction; isFocused and isEnabled arrive in DialogClickListener as isError and
            // isSubscription.
            isDeferred ->
                dispatcher.dispatch(
                    amount.element,
                    DialogClickListener(presenter, text, isFocused, isEnabled, paymentMethodModel)
                )
            else ->
                (presenter.holder as PaymentController).onTextChanged(
                    text,
                    isFocused,
                    check = true,
                    isDeferredPayment = false
                )
        }
    }
}

/**
 * After the balance check of a subscription-aware row: shows the wallet's text, active only when the
 * balance covers the amount and, for a subscription payment, the method's subscription is active.
 */
class DialogClickListener(
    private val presenter: PaymentMethodHolder,
    private val text: String,
    private val isError: Boolean,
    private val isSubscription: Boolean,
    private val paymentMethodModel: PaymentMethodModel
) : (Boolean) -> Unit {
    override fun invoke(isEnough: Boolean) {
        val active = isEnough && (!isSubscription || paymentMethodModel.isSubscriptionActive())
        (presenter.holder as PaymentController).updateText(text, isError, active)
    }
}
