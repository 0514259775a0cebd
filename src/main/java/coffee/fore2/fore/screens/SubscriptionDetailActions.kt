/*
 * Runs one click action of the subscription detail screen per instance, chosen by orderType, and
 * reads its state from the fragment's subscriptionViewModel. The branches do one of three things:
 * navigate, open a sheet or info card whose clicks go to SubscriptionCallback or
 * ViewActionFunction, or ask the view model to continue payment, refetch history or update the
 * order. Each invoke reads the view model's current values and keeps nothing between calls, so the
 * outcome depends on whether historyUpdate and couponCode are loaded.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import android.view.View
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.screens.UiActionHandler
import coffee.fore2.fore.data.model.SubsHistoryStatus
import coffee.fore2.fore.screens.purchasable.PurchasableClickListener
import coffee.fore2.fore.uiparts.DialogVariant
import coffee.fore2.fore.uiparts.PackageInfoCard
import coffee.fore2.fore.uiparts.SubscriptionMoreActionSheet
import coffee.fore2.fore.utils.clearBackStackAndNavigate
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.utils.tryNavigateTo
import androidx.core.content.ContextCompat
import colors.ColorResources

/**
 * Click actions of the subscription detail screen, selected by [orderType].
 */
class SubscriptionDetailActions(val fragment: SubscriptionDetailFragment, val orderType: Int) : Function0<Unit> {

    override fun invoke() {
        when (orderType) {
            0 -> {
                fragment.navigateUp()
            }
            1 -> {
                // Passes false to SubscriptionResultCallback; the fallback branch passes true when
                // it resumes an in-process payment.
                fragment.subscriptionViewModel.continuePay(SubscriptionResultCallback(fragment, false))
            }
            2 -> {
                val bsm = SubscriptionMoreActionSheet(fragment.requireContext(), true)
                // The action button is wrapped in PurchasableClickListener with id 25, around a
                // SubscriptionCallback of type 2 that holds this sheet.
                bsm.actionButton.setOnClickListener(PurchasableClickListener(SubscriptionCallback(fragment, bsm, 2), 25))
                bsm.show()
            }
            3 -> {
                val infoDialog = PackageInfoCard(fragment.requireContext(), fragment.resources)
                infoDialog.setHeaderText(fragment.resources.getString(R.string.info_usage))
                // The usage text comes from orderStatus as HTML and is rendered through
                // eventCounter.fromHtml; branch 4 does the same with orderId for the terms.
                infoDialog.setBodyText(fragment.eventCounter.fromHtml(fragment.subscriptionViewModel.orderStatus))
                infoDialog.setFooterText(fragment.requireContext().getString(R.string.general_close))
                infoDialog.setOnCardClickListener(ViewActionFunction(infoDialog, 1))
                infoDialog.title = "Subscription How To Use"
                infoDialog.show()
            }
            4 -> {
                val infoDialog = PackageInfoCard(fragment.requireContext(), fragment.resources)
                // Unlike the usage card, the terms card is made non-draggable.
                infoDialog.setDraggable2(false)
                infoDialog.setHeaderText(fragment.resources.getString(R.string.info_tnc))
                infoDialog.setBodyText(fragment.eventCounter.fromHtml(fragment.subscriptionViewModel.orderId))
                infoDialog.setFooterText(fragment.requireContext().getString(R.string.general_close))
                infoDialog.setOnCardClickListener(ViewActionFunction(infoDialog, 0))
                infoDialog.title = "Subscription TnC"
                infoDialog.show()
            }
            5 -> {
                val bsm = SubscriptionMoreActionSheet(fragment.requireContext(), false)
                val hasPendingPayment = fragment.subscriptionViewModel.isPollingNeeded()
                // With a pending payment, the trailing part is hidden, and the left section is
                // clickable and tinted blueserenity. Without one, the trailing part shows, and the
                // left section is greyed to black50per and cannot be clicked.
                bsm.trailingLayout.visibility = if (hasPendingPayment) View.GONE else View.VISIBLE


                bsm.leftSection.isClickable = hasPendingPayment
                bsm.iconView.imageTintList =
                    ContextCompat.getColorStateList(bsm.context, if (hasPendingPayment) R.color.blueserenity else R.color.black50per)
                bsm.titleView.setTextColor(ColorResources.getColor(bsm.context.resources,
                    if (hasPendingPayment) R.color.blueserenity else R.color.black50per))

                bsm.leftSection.setOnClickListener(PurchasableClickListener(SubscriptionCallback(fragment, bsm, 0), 24))


                val code = fragment.subscriptionViewModel.couponCode
                // An applied coupon overrides the state set above: the code is shown in the card,
                // the left section becomes unclickable and its texts and icon turn black30per.
                // With no coupon, the right section instead gets the apply handler with id 26.
                if (code.isNotEmpty()) {
                    bsm.cardView.visibility = View.VISIBLE
                    bsm.labelView.text = code
                    bsm.leftSection.isClickable = false
                    bsm.subtitleView.setTextColor(ContextCompat.getColor(bsm.context, R.color.black30per))
                    bsm.titleView.setTextColor(ColorResources.getColor(bsm.context.resources, R.color.black30per))
                    bsm.iconView.imageTintList = ContextCompat.getColorStateList(bsm.context, R.color.black30per)
                } else {
                    val apply = SubscriptionCallback(bsm, fragment)
                    bsm.rightSection.setOnClickListener(PurchasableClickListener(apply, 26))
                }
                bsm.show()
            }
            6 -> {
                val data = fragment.subscriptionViewModel.historyUpdate
                val dialog: DialogVariant
                // When a payment retry is needed and the last update is still IN_PROCESS, go
                // straight to payment options with is_retry and the last payment method id (0 when
                // absent), skipping the coupon and summary paths.
                if (data?.subData?.needRetryPayment == true && data.lastUpdateStatus?.updateStatus == SubsHistoryStatus.IN_PROCESS) {
                    fragment.navigateSafeWithDefaults(R.id.paymentFragment, R.id.paymentOptionFragment, bundleOf(
                        "is_retry" to true,
                        "payment_id" to (fragment.subscriptionViewModel.historyUpdate?.lastUpdateStatus?.paymentMethodId ?: 0))
                    )
                    return
                }
                val code = fragment.subscriptionViewModel.couponCode
                // With a coupon applied, a payment-failed dialog replaces navigation; its body
                // puts the package title, or an empty string, in place of {package}.
                if (code.isNotEmpty()) {
                    dialog = DialogVariant(fragment.requireContext(), 2, false)
                    dialog.setDraggable2(false)
                    dialog.bindTexts(
                        fragment.requireContext().getString(R.string.err_payment_failed),
                        fragment.requireContext().getString(R.string.err_payment_failed_coupon_body).replace("{package}", fragment.subscriptionViewModel.historyUpdate?.subData?.title ?: ""),
                        fragment.requireContext().getString(R.string.general_close)
                    )
                    // The close button only closes the dialog (DialogVariant closes it before the listener).
                    dialog.setOnButtonClickListener { }
                    dialog.extra = "Subscription Payment Failed"
                    dialog.show()
                } else {
                    // retryCount is sent as subs_id, and is_change_plan is true when it differs
                    // from the loaded subscription's id, e.g. id 3 and retryCount 5 give true.
                    if (data != null) {
                        fragment.navigateSafeWithDefaults(R.id.paymentFragment, R.id.paymentSummaryFragment, bundleOf(
                            "subs_id" to fragment.subscriptionViewModel.retryCount,
                            "is_change_plan" to (data.subData.id != fragment.subscriptionViewModel.retryCount),
                            "old_package" to (data.subData.title ?: ""),
                            "new_package" to (fragment.subscriptionViewModel.paymentMethod),
                            "end_date" to (data.subData.endDate ?: ""),
                            "next_active_date" to (data.subData.nextActiveDate ?: ""),
                            "is_retry" to (data.subData.needRetryPayment == true))
                        )
                    } else {
                        // With no history loaded, the summary opens as a fresh checkout with only
                        // subs_id.
                        fragment.navigateSafeWithDefaults(R.id.paymentFragment, R.id.paymentSummaryFragment, bundleOf("subs_id" to fragment.subscriptionViewModel.retryCount, "is_checkout" to true))
                    }
                }
            }
            7 -> {
                // If tryNavigateTo returns true, the apf screen is opened on top of main;
                // otherwise the back stack is cleared and main is opened.
                val didPopupToMainBefore = fragment.tryNavigateTo(R.id.mainFragment)
                if (didPopupToMainBefore) {
                    fragment.navigateSafeWithDefaults(R.id.paymentFragment, R.id.apfFragment)
                } else {
                    fragment.clearBackStackAndNavigate(R.id.mainFragment)
                }
            }
            8 -> {
                // Does nothing when historyUpdate is null; otherwise it refetches history for the
                // current subscription id and sets loadingState to pollCount.
                fragment.subscriptionViewModel.historyUpdate?.let {
                    fragment.subscriptionViewModel.fetchHistory(it.subData.id)
                    fragment.subscriptionViewModel.loadingState.value = fragment.subscriptionViewModel.pollCount
                }
            }
            else -> {
                // Any orderType outside 0–8 ends up here. A missing status counts as NONE, so only
                // IN_PROCESS resumes payment; every other status updates the order through
                // ResultHandler type 4.
                val status = fragment.subscriptionViewModel.historyUpdate?.lastUpdateStatus?.updateStatus ?: SubsHistoryStatus.NONE
                if (status == SubsHistoryStatus.IN_PROCESS) {
                    fragment.subscriptionViewModel.continuePay(SubscriptionResultCallback(fragment, true))
                } else {
                    fragment.subscriptionViewModel.updateSubscriptionOrder(ResultHandler(fragment, 4))
                }
            }
        }
    }
}
