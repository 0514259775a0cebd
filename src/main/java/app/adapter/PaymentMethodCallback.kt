package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.callbacks.PaymentCommonViews
import coffee.fore2.fore.data.model.PaymentMethodModel

/**
 * mode 0 binds through a GenericPaymentMethodViewHolder with its own disabledApplied flag; any other mode
 * binds through an ItemViewHolder and always passes false.
 */
class PaymentMethodCallback(private val holder: RecyclerView.ViewHolder, private val text: String, private val showDetail: Boolean, private val paymentMethod: PaymentMethodModel, private val mode: Int) :
    (Boolean) -> Unit {
    /**
     * p1 is the boolean handed to this callback and is passed straight into bindPayment's third
     * argument.
     */
    override fun invoke(p1: Boolean) {
        when (mode) {
            0 -> {
                (holder as GenericPaymentMethodViewHolder).run {
                    paymentCommon.bindPayment(
                        text,
                        showDetail,
                        p1,
                        paymentMethod.isSpecialPayment(),
                        disabledApplied
                    )
                }
            }
            else-> {
                // This cast only holds when the holder given for this mode is an ItemViewHolder;
                // otherwise it throws ClassCastException.
                with(holder as ItemViewHolder) {
                    (views as PaymentCommonViews).bindPayment(text, showDetail, p1, paymentMethod.isSpecialPayment(), false)
                }
            }
        }
    }
}
