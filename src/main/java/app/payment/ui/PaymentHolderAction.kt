/*
 * A function object that ignores its argument and calls `navigateToPayment` on the holder; every
 * `type` value, 0 or otherwise, takes the same path.
 */
package app.payment.ui

import coffee.fore2.fore.uiparts.payments.CheckoutPaymentHolder

class PaymentHolderAction(
    val holder: CheckoutPaymentHolder,
    val type: Int,
): (Any) -> Unit {

    override fun invoke(p1: Any) {
        when (type) {
            0 -> {
                holder.navigateToPayment()
            }
            else -> {
                holder.navigateToPayment()
            }
        }
    }

}
