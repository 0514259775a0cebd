/*
 * Binds one payment method row. Each bind fills the name, image, description and badge, then picks
 * a handler from PaymentHandlers by the method's id and sets the radio or info button, the notices
 * and the enabled or greyed style. The handler's fetchInfo gets a PaymentSelectCallback that
 * shares the balance box built in the same bind. Taps leave through PaymentHolderCallback onto the
 * base holder's subjects. Afterwards onValueChanged checks the radio when the selected id matches
 * this row. disabledApplied carries the greyed state from one bind into the next.
 */
package app.adapter

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import app.callbacks.PaymentCommonViews
import coffee.fore2.fore.viewmodel.payments.PaymentHandlers
import colors.ColorResources
import app.wallet.ExperimentFlags
import app.wallet.FeatureFlags
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.viewmodel.PaymentListViewModel

import kotlin.jvm.internal.Ref

class GenericPaymentMethodViewHolder constructor(
    paymentListViewModel: PaymentListViewModel,
    val paymentCommon: PaymentCommonViews,
    totalAmount: Double,
    val useDiscount: Boolean
) : PaymentMethodViewHolder(paymentListViewModel, paymentCommon.root as ConstraintLayout) {
    /**
     * Written at the end of each bind (true when the greyed style was applied) but read earlier in
     * the following bind. The selected-row notice check therefore sees the previous bind's state.
     * It starts false.
     */
    var disabledApplied = false

    /**
     * Kept from the constructor so every bind can put it into the balance box while a request is
     * in flight.
     */
    val totalAmount = totalAmount

    /**
     * Taps are wired once per holder, not on every bind: kind 0 for the whole row, kind 1 for the
     * exposure icon.
     */
    init {
        paymentCommon.setOnClickAction(PaymentHolderCallback(this, 0))
        val iconListener = PaymentHolderCallback(this, 1)
        paymentCommon.exposure.setOnIconClickListener(
            iconListener
        )
    }

    override fun bind(
        paymentMethodModel: PaymentMethodModel,
        isPaymentMethodSelected: Boolean,
        isDisabled: Boolean
    ) {
        super.bind(paymentMethodModel, isPaymentMethodSelected, isDisabled)
        paymentCommon.setName(paymentMethodModel.paymentName)
        paymentCommon.updateLayout()
        paymentCommon.setImage(paymentMethodModel.paymentAltImage)

        val description = paymentMethodModel.paymentDesc
        val descriptionText = paymentCommon.descriptionText
        descriptionText.visibility = if (description.length > 0) View.VISIBLE else View.GONE
        descriptionText.text = description
        paymentCommon.newBadge.visibility =
            if (paymentMethodModel.isNew) View.VISIBLE else View.GONE
        val paymentId = paymentMethodModel.paymentId
        // Id 2 with FeatureFlags.isOvo3Enabled uses ovo3Handler. Every other case looks the id up
        // in paymentHandlerMap and falls back to defaultHandler. For example, id 2 with the flag
        // off goes through the map like any other id.
        val rule = if (paymentId == 2 && FeatureFlags.isOvo3Enabled) {
            PaymentHandlers.ovo3Handler
        } else {
            PaymentHandlers.paymentHandlerMap[paymentId] ?: PaymentHandlers.defaultHandler
        }
        val isProcessing = paymentListViewModel.isRequestInFlight
        // A mutable box, so the callback given to fetchInfo works on the same value. It holds
        // totalAmount while a request is in flight, otherwise 0.0.
        val balance = Ref.DoubleRef()
        balance.element = if (isProcessing) totalAmount else 0.0
        val unauthorizedPayments = listOf(47, 62, 68, 78, 79, 82)
        val hasInfo = rule.hasInfo()

        // The radio and the info button are never shown together. The radio needs an in-flight
        // request and a selected row; the info button needs the opposite plus a handler whose
        // hasInfo is true. Example: not in flight, selected, hasInfo true shows only the info
        // button.
        val showOldSubscriptionDisclaimer = isProcessing && isPaymentMethodSelected
        val disableSubscriptionSelection =
            !showOldSubscriptionDisclaimer && hasInfo

        val radioButton = paymentCommon.radioButton
        radioButton.visibility = if (showOldSubscriptionDisclaimer) View.VISIBLE else View.GONE
        val infoButton = paymentCommon.infoButton
        infoButton.visibility = if (disableSubscriptionSelection) View.VISIBLE else View.GONE

        if (isPaymentMethodSelected) {
            val discountApplied = paymentMethodModel.isSpecialPayment()
            // The selected row first gets a notice with empty text and the special-payment flag,
            // then the handler's info is requested.
            paymentCommon.showNotice("", false, true, discountApplied, false)
            rule.fetchInfo(PaymentSelectCallback(
                isProcessing, rule, balance, this, paymentMethodModel, 0
            ))
            // Only id 35 enters this block, and only while ExperimentFlags.isLinkDisabled is
            // false, so the linked id used is 81. hasNewLinked is that entry's isNew from the view
            // model's list. It is false when useDiscount is set, the list is null or no entry has
            // id 81.
            if (paymentId == 35 && !ExperimentFlags.isLinkDisabled) {
                val hasNewLinked =
                    if (!useDiscount && (paymentId == 4 || paymentId == 35)) {
                        (paymentListViewModel.paymentMethods.value
                            ?: emptyList()).find { pmm ->
                            pmm.paymentId == if (paymentId == 4) 80 else 81
                        }?.isNew ?: false
                    } else {
                        false
                    }
                paymentCommon.setLinkedOption(if (paymentId == 4) 80 else 81, hasNewLinked)
            }
            // Uses disabledApplied before this bind updates it and skips every id in
            // unauthorizedPayments. Otherwise the notice is replaced by the string resource and
            // the layout is refreshed to fit it.
            if (!disabledApplied && !(paymentId in unauthorizedPayments)) {
                paymentCommon.showNotice(
                    paymentCommon.context.getString(2132017411),
                    false,
                    true,
                    false,
                    false
                )
                paymentCommon.updateLayout()
            }
        }
        val nameText = paymentCommon.nameText
        val context = paymentCommon.context
        val subtitleText = paymentCommon.subtitleText
        val unavailableText = paymentCommon.unavailableText
        // An active subscription keeps the row enabled even when isDisabled is true.
        if (isDisabled && !paymentMethodModel.isSubscriptionActive()) {
            unavailableText.visibility = View.VISIBLE
            subtitleText.visibility = View.GONE
            radioButton.isEnabled = false
            nameText.setTextColor(
                ColorResources.getColor(
                    context.resources,
                    2131099734
                )
            )
            infoButton.setColorFilter(
                ColorResources.getColor(
                    context.resources,
                    2131099734
                )
            )
            disabledApplied = true
        } else {
            unavailableText.visibility = View.GONE
            // An empty subtitle is not hidden here, so it keeps whatever visibility it had before.
            if (subtitleText.text.length > 0) {
                subtitleText.visibility = View.VISIBLE
            }
            radioButton.isEnabled = true
            nameText.setTextColor(
                ColorResources.getColor(
                    context.resources,
                    2131099691
                )
            )
            infoButton.setColorFilter(
                ColorResources.getColor(
                    context.resources,
                    2131099824
                )
            )
            disabledApplied = false
        }
    }

    override fun onValueChanged(paymentId: Int) {
        // Does nothing until the holder has a model. The radio is unchecked as well as checked, so
        // a row loses its mark when another id is selected.
        if (hasModel) {
            val checked = currentModel().paymentId == paymentId
            paymentCommon.radioButton.isChecked = checked
        }
    }
}

/**
 * The taps of a payment row: kind 0 (the row) selects the method, its id on stateSubject; any
 * other kind (the info icon) asks about it, its code on clickSubject.
 */
class PaymentHolderCallback(val holder: PaymentMethodViewHolder, val kind: Int) : () -> Unit {
    override fun invoke() {
        val model = holder.getPaymentMethod()
        if (kind == 0) holder.stateSubject.onNext(model.paymentId) else holder.clickSubject.onNext(model.paymentCode)
    }
}
