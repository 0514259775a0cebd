/*
 * Applies one androidx Observer stream to the subscription history detail screen, choosing the
 * stream's meaning by mode. The value is either a price breakdown list for the adapter, a
 * SubscriptionHistoryModel, or a boolean for the continue and cancel buttons. The model fills the
 * package card, payment method, order and payment dates, and also drives the dialogs and polling.
 * The fragment's viewModel.showDialog and paymentStarted flags act as shared state, each flipped
 * once so that repeated emissions neither reopen a dialog nor start a second polling subscription.
 * Every branch writes straight into the fragment's views and calls requireContext, so the fragment
 * must be attached.
 */
package coffee.fore2.fore.screens

import android.view.View
import android.widget.TextView
import app.callbacks.TargetConsumer
import androidx.lifecycle.Observer
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.SubsHistoryStatus
import coffee.fore2.fore.data.model.SubscriptionHistoryModel
import coffee.fore2.fore.imageloader.PlaceholderType
import coffee.fore2.fore.uiparts.DialogView
import coffee.fore2.fore.utils.FormatUtils
import app.parcel.ImageLoader
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import sb.b_2
import subscription.SubscriptionUpdater
import tc.l_2
import java.util.concurrent.TimeUnit

class SubscriptionDetailObserver(
    val fragment: SubscriptionHistoryDetailFragment,
    val mode: Int
) : Observer<Any> {
    // mode 0: price details list, 1: subscription history model, otherwise: payment buttons visibility
    override fun onChanged(obj: Any) {
        when (this.mode) {
            0 -> {
                this.fragment.priceDetailAdapter.updateItems(obj as List<*>)
            }
            1 -> {
                val subscriptionHistoryModel = obj as SubscriptionHistoryModel
                val status = subscriptionHistoryModel.status
                // Finished means PAID, CANCELLED or FAILED. A finished order hides the package
                // container and the warning, and shows the see-package button and the payment date
                // row.
                val z2 = status == SubsHistoryStatus.PAID || status == SubsHistoryStatus.CANCELLED || status == SubsHistoryStatus.FAILED
                val z3 = this.fragment.isChangePlan
                val lastUpdateStatus = subscriptionHistoryModel.lastUpdateStatus
                // During a plan change, the status comes from the latest update rather than the
                // order. For example, an order that is PAID with a last update IN_PROCESS shows
                // the in-process label while z2 still counts it as finished.
                val updateStatus = if (z3) lastUpdateStatus.updateStatus else status
                val subscriptionSelectedPackageView = this.fragment.selectedPackage
                val string = this.fragment.requireContext().getString(R.string.commerce_selection_in_package_txt_commerce_select_product4, subscriptionHistoryModel.historyDetail.title)
                // Any status other than PAID, CANCELLED or IN_PROCESS falls through to the unpaid
                // label, FAILED and WAITING_FOR_PAYMENT included.
                val string2 = this.fragment.resources.getString(
                    if (updateStatus == SubsHistoryStatus.PAID) R.string.subscription_label_detail_status_paid_mobile
                    else if (updateStatus == SubsHistoryStatus.CANCELLED) R.string.subscription_label_detail_status_canceled_mobile
                    else if (updateStatus == SubsHistoryStatus.IN_PROCESS) R.string.subscription_label_detail_status_inprosess_mobile
                    else R.string.subscription_label_detail_status_unpaid_mobile
                )
                val subtotal = subscriptionHistoryModel.historyDetail.subtotal
                val imageSrc = subscriptionHistoryModel.historyDetail.imageSrc
                subscriptionSelectedPackageView.setData(string, subtotal, z2, updateStatus, string2, imageSrc)
                this.fragment.selectedPackage.setInfoText()
                this.fragment.selectedPackage.container.visibility = if (z2) View.GONE else View.VISIBLE
                var z = true
                // z is true for a plan change or a retry, and in that case the payment method name
                // and image come from the last update instead of the original order.
                if (!this.fragment.isChangePlan && !this.fragment.isRetry) {
                    z = false
                }
                this.fragment.paymentMethodText.setText(if (z) lastUpdateStatus.paymentMethod else subscriptionHistoryModel.historyDetail.paymentMethod)
                val imageRequestBuilder = ImageRequestBuilder()
                // The image request is bound to the fragment's lifecycle, and the blank card
                // drawable is given as its placeholder.
                imageRequestBuilder.lifecycle(this.fragment)
                imageRequestBuilder.url(if (z) lastUpdateStatus.paymentMethodAltImg else subscriptionHistoryModel.historyDetail.paymentMethodAltImg)
                imageRequestBuilder.placeholder(this.fragment.requireContext().getDrawable(R.drawable.icon_payment_card_blank), PlaceholderType.DRAWABLE)
                imageRequestBuilder.into(this.fragment.paymentMethodImg)
                ImageLoader.submit(imageRequestBuilder)
                this.fragment.orderIdText.setText(subscriptionHistoryModel.historyDetail.orderCode)
                this.fragment.orderDateText.setText(FormatUtils.formatDateWithPattern(subscriptionHistoryModel.orderDate.time, "EEEE, dd MMM yyyy HH:mm"))
                this.fragment.seePackageButton.visibility = if (z2) View.VISIBLE else View.GONE
                this.fragment.warningLayout.visibility = if (z2) View.GONE else View.VISIBLE
                if (z2) {
                    this.fragment.paymentDateLayout.visibility = View.VISIBLE
                    // PAID shows the paid title and paidDate, while CANCELLED and FAILED both show
                    // the cancelled title and cancelledDate.
                    this.fragment.paymentDateTitle.setText(this.fragment.resources.getString(if (status == SubsHistoryStatus.PAID) R.string.subscription_textkey_see_package_paid_date else R.string.subscription_textkey_see_package_canceled_date))
                    this.fragment.paymentDateText.setText(FormatUtils.formatDateWithPattern((if (status == SubsHistoryStatus.PAID) subscriptionHistoryModel.historyDetail.paidDate else subscriptionHistoryModel.historyDetail.cancelledDate).time, "EEEE, dd MMM yyyy HH:mm"))
                } else {
                    this.fragment.paymentDateLayout.visibility = View.GONE
                }
                // showDialog is a one-shot flag on the view model. It is cleared just before a
                // dialog opens, so later emissions of the model skip this block.
                if (this.fragment.viewModel.showDialog) {
                    if (z3) {
                        // A plan change opens the dialog only when the latest update is still
                        // IN_PROCESS and not yet viewed. Otherwise the flag stays set and a later
                        // emission can still open it.
                        if (lastUpdateStatus.updateStatus == SubsHistoryStatus.IN_PROCESS && !lastUpdateStatus.isViewed) {
                            this.fragment.viewModel.showDialog = false
                            val dialogView = DialogView(this.fragment.requireContext(), 5)
                            dialogView.titleText.setText(this.fragment.resources.getString(R.string.subscription_textkey_change_package_in_process_dialog_title))
                            (dialogView.contentView as TextView).setText(this.fragment.resources.getString(R.string.subscription_textkey_change_package_in_process_dialog_body))
                            (dialogView.leftButton as TextView).setText(this.fragment.resources.getString(R.string.subscription_btn_ok))
                            dialogView.setOnCardClickListener(SubscriptionUpdater(this.fragment, lastUpdateStatus.subsLogId, dialogView, 1))
                            dialogView.modalName = "Subscription Change Plan"
                            dialogView.show()
                        }
                    } else if (status == SubsHistoryStatus.WAITING_FOR_PAYMENT) {
                        this.fragment.viewModel.showDialog = false
                        val dialogView2 = DialogView(this.fragment.requireContext(), 5)
                        dialogView2.titleText.setText(this.fragment.resources.getString(R.string.subscription_textkey_turning_on_auto_renewal_dialog_title))
                        (dialogView2.contentView as TextView).setText(this.fragment.resources.getString(R.string.subscription_textkey_turning_on_auto_renewal_dialog_body).replace("{plan_name}", subscriptionHistoryModel.historyDetail.title))
                        (dialogView2.leftButton as TextView).setText(this.fragment.resources.getString(R.string.subscription_btn_ok))
                        dialogView2.setOnCardClickListener(DialogDismissAction3(dialogView2, 2))
                        dialogView2.modalName = "Subscription Change Plan"
                        dialogView2.show()
                    }
                }
                // paymentStarted keeps a single polling subscription even when WAITING_FOR_PAYMENT
                // arrives many times. Nothing here resets it, so returning to that status later
                // does not start polling again.
                if (status == SubsHistoryStatus.WAITING_FOR_PAYMENT && !this.fragment.paymentStarted) {
                    this.fragment.paymentStarted = true
                    val unit = TimeUnit.SECONDS
                    // Repeats every 30 seconds while the payment is pending
                    this.fragment.disposables.add(l_2.x(30L, 30L, b_2.a()).P(TargetConsumer(this.fragment, 27), ScreenErrorReporter.RECEIPT_REFRESH_SCHEDULER_2))
                } else if (status != SubsHistoryStatus.WAITING_FOR_PAYMENT) {
                    // Any other status disposes the fragment's whole disposables container, not
                    // only the polling subscription.
                    this.fragment.disposables.dispose()
                }
                if (this.fragment.fromHistoryList) {
                    // Only screens opened from the history list take the payment method id from
                    // the model.
                    this.fragment.paymentId = subscriptionHistoryModel.historyDetail.paymentMethodId
                }
                this.fragment.ereceiptButton.visibility = if (status == SubsHistoryStatus.PAID) View.VISIBLE else View.GONE
            }
            else -> {
                val booleanValue = obj as Boolean
                // Both buttons follow the same boolean, so they always show or hide together.
                this.fragment.continuePayButton.visibility = if (booleanValue) View.VISIBLE else View.GONE
                this.fragment.cancelOrderButton.visibility = if (booleanValue) View.VISIBLE else View.GONE
            }
        }
    }
}
