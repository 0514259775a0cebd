package payment

import android.view.View
import coffee.fore2.fore.data.model.PaymentMethodModel
import org.json.JSONObject

/**
 * A payment method row (the CheckoutPayment* views): shows one payment method model with its
 * wallet data and reports taps on its action and help parts.
 */
interface PaymentView {

    /** The model shown, or null before one is set. */
    val paymentMethodModel: PaymentMethodModel?

    /** The view to add to a layout (the row itself). */
    fun getView(): View

    fun setActionButtonVisibility(visible: Boolean)

    /** Wallet data from the backend (number, balance, linked state). */
    fun setData(JSONdata: JSONObject)

    /** Some rows (the placeholder) report a tap with no model. */
    fun setOnActionClickedListener(listener: (PaymentMethodModel?) -> Unit)

    fun setOnHelpClickedListener(listener: (PaymentMethodModel, String) -> Unit)

    /** Shows the model as a row of the payment list. */
    fun setPaymentModel(model: PaymentMethodModel?)

    /** Shows the model as the chosen method on checkout and receipt screens. */
    fun setPaymentModelCheckout(model: PaymentMethodModel?)
}

/** The row's view, as callers read it. */
val PaymentView.view: View
    get() = getView()
