/*
 * Shows one row of the payment method list, wrapping one of three view kinds chosen by the
 * constructor. Kind 0 wraps a PaymentController, kind 1 wraps a MessageWidget, and kind 2 wraps a
 * PaymentController whose radio and hint views are swapped. Each constructor passes the wrapper's
 * root to the base holder and sets a click listener on it. bind switches on kind, calls
 * super.bind, and fills the title, image, description and new badge. It then picks a payment
 * handler and sets the radio, icon and enabled state, and for a selected row asks the handler for
 * a label or balance through a callback object. onValueChanged later checks the radio whose model
 * id matches the chosen value.
 */
package app.adapter

import app.adapter.PaymentMethodViewHolder
import app.adapter.ActionLambda
import app.adapter.CallbackLambda
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.callbacks.CallbackTask
import app.callbacks.DispatchAction
import coffee.fore2.fore.viewmodel.payments.PaymentHandlers
import colors.ColorResources
import app.payment.ui.MessageWidget
import app.wallet.FeatureFlags
import app.payment.PaymentController
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.screens.ClickRouter
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.utils.clearColorFilter
import coffee.fore2.fore.utils.setGrayscale
import coffee.fore2.fore.viewmodel.PaymentListViewModel
import kotlin.jvm.internal.Ref

/**
 * kind never changes after construction, and bind, onValueChanged and showLoading cast paymentView
 * by it. A holder therefore only works with the wrapper type its constructor received.
 */
class PaymentMethodHolder : PaymentMethodViewHolder {
    // 0: Blu, 1: Doku, 2: OVO3
    val kind: Int
    /**
     * A PaymentController for kinds 0 and 2, a MessageWidget for kind 1.
     */
    val paymentView: Any
    /**
     * Passed to the payment handler only while the view model has a request in flight; otherwise
     * 0.0 is passed.
     */
    val total: Double
    val holder: Any get() = paymentView

    /**
     * Kind 0. Clicks on the binding's root view go through ClickRouter(26) to DispatchAction(this,
     * 5).
     */
    constructor(paymentListViewModel: PaymentListViewModel, paymentBlu: PaymentController, total: Double): super(paymentListViewModel, paymentBlu.rootLayout) {
        kind = 0
        paymentView = paymentBlu
        this.total = total
        val listener = DispatchAction(this, 5)
        paymentBlu.binding.rootView.setOnClickListener(ClickRouter(26, listener))
    }
    /**
     * Kind 2. The Byte parameter only tells this overload apart from the kind 0 one, since both
     * take a PaymentController; its value is not read.
     */
    constructor(paymentListViewModel: PaymentListViewModel, paymentOVO3: PaymentController, total: Double, test: Byte): super(paymentListViewModel, paymentOVO3.rootLayout) {
        kind = 2
        paymentView = paymentOVO3
        this.total = total
        val listener = DispatchAction(this, 6)
        paymentOVO3.binding.rootView.setOnClickListener(ClickRouter(29, listener))
    }
    /**
     * Kind 1. Its click listener is a CallbackTask that also holds the view model, unlike the
     * DispatchAction used by the other two kinds.
     */
    constructor(paymentListViewModel: PaymentListViewModel, paymentDoku: MessageWidget, total: Double): super(paymentListViewModel, paymentDoku.root) {
        kind = 1
        paymentView = paymentDoku
        this.total = total
        val listener = CallbackTask(5, this, paymentListViewModel)
        paymentDoku.binding.rootView.setOnClickListener(ClickRouter(28, listener))
    }

    /**
     * Every branch calls super.bind before it touches its own views. The branches differ in which
     * view holds the radio and which holds the hint, and in how the selected row asks its handler.
     */
    override fun bind(paymentMethodModel: PaymentMethodModel, selected: Boolean, subscriptionPayment: Boolean) {
        when (kind) {
            0 -> {
                super.bind(paymentMethodModel, selected, subscriptionPayment)
                val paymentBlu = paymentView as PaymentController
                paymentBlu.apply {
                    setTitle(paymentMethodModel.paymentName)

                    // Sets the default "check payment" action text and resets the view; a selected
                    // row later replaces this text through the handler callback.
                    val actionText = view.context.getString(R.string.txt_payment_method_check_payment)
                    setActionText(actionText, false, true, false)
                    reset()
                    setImage(paymentMethodModel.paymentAltImage)

                    val description = paymentMethodModel.paymentDesc
                    val descriptionText = descriptionOrRadio as TextView
                    // An empty description hides the view; for example, "" gives GONE and "Pay
                    // with balance" gives VISIBLE with that text.
                    descriptionText.visibility = if (description.isNotEmpty()) View.VISIBLE else View.GONE
                    descriptionText.text = description

                    (cardContainer as CardView).visibility = if (paymentMethodModel.isNew) View.VISIBLE else View.GONE

                    // 2 is OVO
                    val paymentHandler =
                        if (paymentMethodModel.paymentId == 2 && FeatureFlags.ovo3Enabled) {
                            PaymentHandlers.ovo3Handler
                        } else {
                            // Any id missing from paymentHandlerMap uses defaultHandler. This
                            // includes id 2 when the flag is off, if the map has no entry for 2.
                            PaymentHandlers.paymentHandlerMap[paymentMethodModel.paymentId]
                                ?: PaymentHandlers.defaultHandler
                        }

                    val isRequestInFlight = paymentListViewModel.isRequestInFlight
                    // Wrapped in a DoubleRef so the label callback can read the amount later. For
                    // example, total 25000.0 with a request in flight stores 25000.0; with no
                    // request in flight it stores 0.0.
                    val customerPayableAmount = Ref.DoubleRef()
                    customerPayableAmount.element = if (isRequestInFlight) total else 0.0
                    val canPerformCheck = paymentHandler.isAvailable()

                    // The radio shows only when the row is selected and a request is in flight.
                    // Otherwise the icon shows if the handler reports it is available. So two of
                    // the four cases (radio shown, or unavailable handler) hide the icon.
                    val showRadio = isRequestInFlight && selected
                    val radio = radioOrHint as RadioButton
                    radio.visibility = if (showRadio) View.VISIBLE else View.GONE
                    val iconButton = icon
                    iconButton.visibility = if (!showRadio && canPerformCheck) View.VISIBLE else View.GONE
                    if (selected) {
                        // Only the selected row asks the handler. The callback carries the
                        // in-flight flag, the handler, the amount ref, this holder, the
                        // subscription flag and the model. Unselected rows go back to the default
                        // action text.
                        paymentHandler.fetchLabel(PaymentTextChangeHandler(isRequestInFlight, paymentHandler, customerPayableAmount, this@PaymentMethodHolder, subscriptionPayment, paymentMethodModel))
                    } else {
                        setActionText(context.getString(R.string.txt_payment_method_check_payment), false, true, false)
                        reset()
                    }

                    val title = titleText
                    val subtitle = this.subtitle
                    val desc = hint

                    // For a subscription payment with a method whose subscription is not active,
                    // the row shows the hint, hides the subtitle, disables the radio and grays the
                    // title and icon. Otherwise the normal colors are restored.
                    if (subscriptionPayment && !paymentMethodModel.isSubscriptionActive()) {
                        desc.visibility = View.VISIBLE
                        subtitle.visibility = View.GONE
                        radio.isEnabled = false

                        title.setTextColor(ColorResources.getColor(context.resources, R.color.gray))
                        iconButton.setColorFilter(ColorResources.getColor(context.resources, R.color.gray))
                    } else {
                        desc.visibility = View.GONE
                        // An empty subtitle keeps whatever visibility it already had; only a
                        // non-empty one is made visible here.
                        if (subtitle.text.isNotEmpty()) {
                            subtitle.visibility = View.VISIBLE
                        }
                        radio.isEnabled = true

                        title.setTextColor(ColorResources.getColor(context.resources, R.color.color_tab_bottom_navigation))
                        iconButton.setColorFilter(ColorResources.getColor(context.resources, R.color.colorRed))
                    }
                }
            }
            // Kind 1 goes through the MessageWidget's own setters and radio, hint and card views
            // instead of casting shared views.
            1 -> {
                super.bind(paymentMethodModel, selected, subscriptionPayment)
                val paymentDoku = paymentView as MessageWidget
                paymentDoku.apply {
                    setTitle(paymentMethodModel.paymentName)

                    val actionText = view.context.getString(R.string.txt_payment_method_check_payment)
                    setActionText(actionText, false, false)
                    setImage(paymentMethodModel.paymentAltImage)
                    val description = paymentMethodModel.paymentDesc
                    desc.visibility = if (description.isNotEmpty()) View.VISIBLE else View.GONE
                    desc.text = description
                    card.visibility = if (paymentMethodModel.isNew) View.VISIBLE else View.GONE

                    // 2 is OVO
                    val paymentHandler =
                        if (paymentMethodModel.paymentId == 2 && FeatureFlags.ovo3Enabled) {
                            PaymentHandlers.ovo3Handler
                        } else {
                            PaymentHandlers.paymentHandlerMap[paymentMethodModel.paymentId]
                                ?: PaymentHandlers.defaultHandler
                        }

                    // Puts the row into its loading look before the handler is asked: empty action
                    // text, grayscale logo and mediumGray title (see showLoading).
                    showLoading("", true, false)
                    val isRequestInFlight = paymentListViewModel.isRequestInFlight
                    // A plain Double is enough here because it goes straight to fetchBalance
                    // instead of being read later by a label callback.
                    val customerPayableAmount = if (isRequestInFlight) total else 0.0
                    val canPerformCheck = paymentHandler.isAvailable()

                    val showRadio = selected && isRequestInFlight
                    radio.visibility = if (showRadio) View.VISIBLE else View.GONE
                    icon.visibility = if (!showRadio && canPerformCheck) View.VISIBLE else View.GONE
                    if (selected) {
                        if (isRequestInFlight) {
                            // A selected row with a request in flight fetches the balance for the
                            // payable amount. A selected row without one stays in the loading
                            // look. An unselected row clears its action text to "".
                            paymentHandler.fetchBalance(customerPayableAmount, ActionLambda(this@PaymentMethodHolder, subscriptionPayment, paymentMethodModel, 0))
                        } else {
                            showLoading("", true, false)
                        }
                    } else {
                        setActionText("", false, false)
                    }

                    if (subscriptionPayment && !paymentMethodModel.isSubscriptionActive()) {
                        hint.visibility = View.VISIBLE
                        subtitle.visibility = View.GONE
                        radio.isEnabled = false

                        // Uses the widget's setTitleColor with a resource id, while the enabled
                        // branch sets the resolved color on titleText directly.
                        setTitleColor(R.color.gray)
                        icon.setColorFilter(ColorResources.getColor(context.resources, R.color.gray))
                    } else {
                        hint.visibility = View.GONE
                        if (subtitle.text.isNotEmpty()) {
                            subtitle.visibility = View.VISIBLE
                        }
                        radio.isEnabled = true

                        val titleColor = ColorResources.getColor(context.resources, R.color.color_tab_bottom_navigation)
                        titleText.setTextColor(titleColor)
                        icon.setColorFilter(ColorResources.getColor(context.resources, R.color.colorRed))
                    }
                }
            }
            else -> {
                // Any kind other than 0 and 1 takes this branch; only the Byte constructor sets
                // kind 2.
                super.bind(paymentMethodModel, selected, subscriptionPayment)
                val paymentOVO3 = paymentView as PaymentController
                paymentOVO3.apply {
                    setTitle(paymentMethodModel.paymentName)

                    val actionText = view.context.getString(R.string.txt_payment_method_check_payment)
                    // Uses showActionText with three arguments, where kind 0 calls setActionText
                    // with four.
                    showActionText(actionText, false, true)
                    reset()
                    setImage(paymentMethodModel.paymentAltImage)

                    val description = paymentMethodModel.paymentDesc
                    val descriptionText = this.description
                    descriptionText.visibility = if (description.isNotEmpty()) View.VISIBLE else View.GONE
                    descriptionText.text = description

                    (cardContainer as CardView).visibility = if (paymentMethodModel.isNew) View.VISIBLE else View.GONE

                    // 2 is OVO
                    val paymentHandler =
                        if (paymentMethodModel.paymentId == 2 && FeatureFlags.ovo3Enabled) {
                            PaymentHandlers.ovo3Handler
                        } else {
                            PaymentHandlers.paymentHandlerMap[paymentMethodModel.paymentId]
                                ?: PaymentHandlers.defaultHandler
                        }

                    val isRequestInFlight = paymentListViewModel.isRequestInFlight
                    val customerPayableAmount = Ref.DoubleRef()
                    customerPayableAmount.element = if (isRequestInFlight) total else 0.0
                    val canPerformCheck = paymentHandler.isAvailable()

                    val showRadio = isRequestInFlight && selected
                    // Here descriptionOrRadio is the radio and radioOrHint (below) is the hint,
                    // the reverse of kind 0; the description comes from the separate description
                    // view.
                    val radio = descriptionOrRadio as RadioButton
                    radio.visibility = if (showRadio) View.VISIBLE else View.GONE
                    val iconButton = icon
                    iconButton.visibility = if (!showRadio && canPerformCheck) View.VISIBLE else View.GONE
                    val context = this.context
                    if (selected) {
                        // Uses CallbackLambda, not the subscription-aware handler used for
                        // Blu, so subscriptionPayment and the model are not passed on.
                        paymentHandler.fetchLabel(CallbackLambda(isRequestInFlight, paymentHandler, customerPayableAmount, this@PaymentMethodHolder, 0))
                    } else {
                        showActionText(context.getString(R.string.txt_payment_method_check_payment), false, true)
                        reset()
                    }

                    val title = titleText
                    val subtitle = this.subtitle
                    val desc = radioOrHint as TextView

                    if (subscriptionPayment && !paymentMethodModel.isSubscriptionActive()) {
                        desc.visibility = View.VISIBLE
                        subtitle.visibility = View.GONE
                        radio.isEnabled = false

                        title.setTextColor(ColorResources.getColor(context.resources, R.color.gray))
                        iconButton.setColorFilter(ColorResources.getColor(context.resources, R.color.gray))
                    } else {
                        desc.visibility = View.GONE
                        if (subtitle.text.isNotEmpty()) {
                            subtitle.visibility = View.VISIBLE
                        }
                        radio.isEnabled = true

                        title.setTextColor(ColorResources.getColor(context.resources, R.color.color_tab_bottom_navigation))
                        iconButton.setColorFilter(ColorResources.getColor(context.resources, R.color.colorRed))
                    }
                }
            }
        }
    }

    /**
     * Rows without a model are skipped. Otherwise the radio is checked only when the model's
     * paymentId equals selectedValue; for example, selectedValue 2 checks the row with id 2 and
     * unchecks all others. Each kind reads its radio from a different view.
     */
    override fun onValueChanged(selectedValue: Int) {
        when (kind) {
            0 -> {
                if (hasModel) {
                    val isSelected = requireModel().paymentId == selectedValue
                    ((paymentView as PaymentController).radioOrHint as RadioButton).isChecked = isSelected
                }
            }
            1 -> {
                if (hasModel) {
                    val isSelected = requireModel().paymentId == selectedValue
                    (paymentView as MessageWidget).radio.isChecked = isSelected
                }
            }
            else -> {
                if (hasModel) {
                    val isSelected = requireModel().paymentId == selectedValue
                    ((paymentView as PaymentController).descriptionOrRadio as RadioButton).isChecked = isSelected
                }
            }
        }
    }

    /**
     * Casts paymentView to MessageWidget, so it applies only to kind 1; for kinds 0 and 2 the cast
     * throws ClassCastException. With isLoading true, the second setActionText argument is false,
     * the logo is made grayscale and the title turns mediumGray. With false, the filter is cleared
     * and the title turns colorRed.
     */
    fun showLoading(text: String, isLoading: Boolean, emphasize: Boolean) {
        val paymentDoku = paymentView as MessageWidget
        paymentDoku.setActionText(text, !isLoading, emphasize)

        val logo = paymentDoku.logo
        if (!isLoading) {
            logo.clearColorFilter()
        } else {
            logo.setGrayscale()
        }

        paymentDoku.setTitleColor(if (isLoading) R.color.mediumGray else R.color.colorRed)
    }
}
