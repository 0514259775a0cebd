/*
 * Observes three streams of the subscription payment list screen, chosen by variant. Variant 0
 * keeps only the saved methods flagged for subscriptions and publishes them to the fragment. It
 * then asks each method's handler to check its status, passing a StoreSelectionCallback that
 * shares the same vouchers and payment lists. Variant 1 maps an enabled flag onto the confirm
 * button and the info and alert layouts. Any other variant reads a map holding a timeout and the
 * active subscription status. It then picks one of three outcomes (a successful payment, a change
 * still counting down, or a fallback) and updates the view model's pending payment method.
 */
package coffee.fore2.fore.screens

import android.view.View
import android.content.Context
import android.widget.TextView
import androidx.lifecycle.Observer
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.data.model.SubscriptionHistoryLastUpdateModel
import coffee.fore2.fore.uiparts.DialogView
import app.wallet.FeatureFlags
import coffee.fore2.fore.viewmodel.payments.PaymentHandlers
import app.model.SubscriptionActiveModel

class PaymentListSubscriptionObserver(
    val fragment: PaymentListSubscriptionFragment,
    val variant: Int
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (variant) {
            0 -> {
                val savedPayments = o as List<PaymentMethodModel>
                // Only methods whose subscriptionPayment flag is set are kept. An empty input
                // gives empty lists and no status checks.
                val subscriptionPayments: ArrayList<PaymentMethodModel> = ArrayList()
                for (callback in savedPayments) {
                    if (callback.subscriptionPayment) {
                        subscriptionPayments.add(callback)
                    }
                }
                val vouchers: ArrayList<PaymentMethodModel> = ArrayList()
                // paymentItems is a separate list built from subscriptionPayments, so changes to
                // it do not alter the list the loop below walks.
                val paymentItems: ArrayList<PaymentMethodModel> = ArrayList(subscriptionPayments)
                // The fragment gets the lists before any status check starts, and every callback
                // below receives these same list objects.
                fragment.updatePaymentLists(vouchers, paymentItems)
                // Each payment method is checked by its own handler; OVO uses a separate handler when enabled
                for (handler in subscriptionPayments) {
                    // A missing map entry falls back to defaultHandler. Id 2 is routed to
                    // ovo3Handler only while FeatureFlags.isOvo3Enabled is true.
                    val paymentId = handler.paymentId
                    (if (paymentId == 2 && FeatureFlags.isOvo3Enabled) PaymentHandlers.ovo3Handler else PaymentHandlers.paymentHandlerMap[paymentId] ?: PaymentHandlers.defaultHandler)
                        .checkStatus(
                            StoreSelectionCallback(
                                vouchers,
                                handler,
                                paymentItems,
                                fragment,
                                1
                            )
                        )
                }
            }
            1 -> {
                val enabled = o as Boolean
                fragment.subsConfirmButton.setButtonEnabled(enabled)
                // The info layout hides only when the button is disabled and continue is hidden.
                // For example, enabled=false with isContinueHidden=true gives GONE, and any
                // enabled=true gives VISIBLE.
                fragment.subsInfoLayout.setVisibility(if (!enabled && fragment.isContinueHidden) View.GONE else View.VISIBLE)
                // The alert is shown only when the button is enabled and the subscription is
                // active.
                fragment.subsAlertLayout.setVisibility(if (!enabled || !fragment.subsIsActive) View.GONE else View.VISIBLE)
            }
            else -> {
                val plan = o as Map<*, *>
                // The map must hold a Long under "timeout" and a SubscriptionActiveModel under
                // "status", or these casts throw.
                val timeLeft = plan["timeout"] as Long
                val plan2 = plan["status"] as SubscriptionActiveModel
                val subscriptionData = plan2.subData
                val lastUpdateStatus: SubscriptionHistoryLastUpdateModel = plan2.lastUpdateStatus

                // The outcomes are checked in priority order: a successful payment wins over a
                // running timeout, which wins over the fallback branch.
                if (fragment.subsSuccessPay) {
                    val newMethodId = lastUpdateStatus.paymentMethodId
                    // In every branch, pendingPaymentMethodId is set before selectPaymentMethod is
                    // called with the same id.
                    fragment.viewModel.pendingPaymentMethodId = newMethodId
                    fragment.viewModel.selectPaymentMethod(newMethodId)
                    fragment.isContinueHidden = false
                    fragment.subsInfoLayout.setVisibility(View.VISIBLE)
                    fragment.changeNotifText.setVisibility(View.VISIBLE)
                    // After a successful payment the confirm button stays disabled while the info
                    // layout and the notice text are shown.
                    fragment.subsConfirmButton.setButtonEnabled(false)
                    fragment.subsAlertText.setText(
                        fragment.resources.getString(2132020423)
                    )
                    fragment.changeNotifText.setText(
                        fragment.resources.getString(2132020424)
                    )

                    // The change-plan dialog is shown only once
                    if (!fragment.isPaymentPending) {
                        // The flag is raised before the dialog is built and is not cleared here,
                        // so later emissions on this fragment skip the dialog.
                        fragment.isPaymentPending = true
                        val planName = subscriptionData.planName
                        val context: Context = fragment.requireContext()
                        val dialog = DialogView(context, 5)
                        val changePlanMessage = fragment.resources.getString(2132020424)
                        dialog.setTitleText(changePlanMessage)
                        val timeLabel = fragment.resources.getString(2132020423)
                        // The plan's name replaces the {plan_name} placeholder in the description.
                        val subsContentRemaining = timeLabel.replace("{plan_name}", planName)
                        (dialog.descriptionText as TextView).text = subsContentRemaining
                        val contentButton = fragment.resources.getString(2132019107)
                        (dialog.buttonText as TextView).text = contentButton
                        dialog.setOnConfirmClick(CourierClickListener(dialog, 0))
                        dialog.modalName = "Subscription Change Plan"
                        dialog.show()
                    }
                } else if (timeLeft > 0L && !fragment.subsIsRetry) {
                    // This branch runs only while the timeout is above zero and the screen is not
                    // a retry. The continue layout replaces the button layout, and
                    // isChangingPayment records that a change is under way.
                    fragment.isContinueHidden = false
                    fragment.subsInfoLayout.setVisibility(View.VISIBLE)
                    fragment.subsContinueLayout.setVisibility(View.VISIBLE)
                    fragment.subsButtonLayout.setVisibility(View.GONE)
                    val newMethodId = lastUpdateStatus.paymentMethodId
                    fragment.viewModel.pendingPaymentMethodId = newMethodId
                    fragment.viewModel.selectPaymentMethod(newMethodId)
                    fragment.isChangingPayment = true
                } else {
                    // Fallback order: on a retry, keep the currently selected method, or 0 if none
                    // is selected. Otherwise, when the last update names method 0, use the
                    // subscription's default method. In any other case the selection is left as it
                    // is.
                    if (fragment.subsIsRetry) {
                        val paymentMethodId = fragment.viewModel.selectedPaymentMethodId.value
                        val fallbackPaymentMethodId = paymentMethodId ?: 0
                        fragment.viewModel.pendingPaymentMethodId = fallbackPaymentMethodId
                        fragment.viewModel.selectPaymentMethod(fallbackPaymentMethodId)
                    } else if (lastUpdateStatus.paymentMethodId == 0) {
                        val fallbackPaymentMethodId = subscriptionData.defaultPaymentMethodId
                        fragment.viewModel.pendingPaymentMethodId = fallbackPaymentMethodId
                        fragment.viewModel.selectPaymentMethod(fallbackPaymentMethodId)
                    }

                    // Runs after any reselection above, whichever case applied.
                    fragment.showSubsButtons()
                }
            }
        }
    }
}
