/*
 * One Observer type renders LiveData values into the views of GiftVoucherReceiptFragment, with the
 * kind choosing which value it expects. Kind 0 takes an OrderModel, kind 1 a product, kind 2 a
 * gift detail, and any other kind a list of pay-detail rows. For orders, it rebuilds the payment
 * method view only when none exists or the payment id has changed, and it sets button visibility
 * from the order status. Every branch writes straight into the fragment's views, so those views
 * must exist before the observer is attached.
 */
package coffee.fore2.fore.screens.giftvoucher

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.OrderStatus
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentFree
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentGeneric
import coffee.fore2.fore.utils.formatDate
import coffee.fore2.fore.utils.formatPoints
import coffee.fore2.fore.utils.formatTime
import androidx.core.content.ContextCompat
import html.HtmlUtils
import payment.PaymentView
import payment.view
import app.model.LeftRightTextModel
import java.text.SimpleDateFormat
import java.util.Locale

class ReceiptObserver(
    private val fragment: GiftVoucherReceiptFragment,
    private val kind: Int,
) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                (value as OrderModel).let {
                    val isOrderCanceledOrWaitPayment =
                        it.orderStatus == OrderStatus.CANCELLED || it.orderStatus == OrderStatus.WAITING_FOR_PAYMENT

                    // The status section is hidden for cancelled orders and for orders still
                    // waiting for payment.
                    fragment.statusLayout.isVisible = !isOrderCanceledOrWaitPayment
                    // The point bar is shown only when points were used, but its text is set
                    // either way.
                    fragment.pointBar.isVisible = it.pointUsed > 0
                    fragment.pointBar.setPointText(fragment.context.formatPoints(it.pointUsed, ""))
                    val price = it.price.amount
                    // The value is 0 when no payment view exists yet; for example, an existing
                    // view with payment id 3 and an order whose payment id is 3 skip the rebuild,
                    // so the view is not replaced on every update.
                    val currentPaymentId = (fragment.paymentLayout as PaymentView?)?.paymentMethodModel?.paymentId ?: 0

                    if (fragment.paymentLayout == null || currentPaymentId != it.paymentMethod.paymentId) {
                        fragment.context?.let { context ->
                            val isGift = price <= 0.0

                            val checkoutPaymentView = if (isGift) {
                                CheckoutPaymentFree(context).apply {
                                    // The new view is stored on the fragment inside apply, so the
                                    // id comparison above uses it on the next update.
                                    fragment.paymentLayout = this
                                    setPaymentModel(it.paymentMethod)
                                    setActionButtonVisibility(false)
                                }
                            } else {
                                CheckoutPaymentGeneric(context).apply {
                                    fragment.paymentLayout = this
                                    setPaymentModel(it.paymentMethod)
                                    setActionButtonVisibility(false)
                                }
                            }

                            // The placeholder is cleared first, so only one payment view is ever
                            // inside it.
                            fragment.paymentMethodPlaceholder.removeAllViews()
                            fragment.paymentMethodPlaceholder.addView((checkoutPaymentView as PaymentView).view)
                        }
                    }

                    fragment.headerTitle.text = it.orderStatusLabel
                    // The result looks like "<label> : #<code>"; without a context the label part
                    // is empty and the text starts with " : #".
                    fragment.headerSubText.text = (fragment.context?.getString(R.string.domain_number_format_client) ?: "") + " : #" + it.code
                    fragment.remarkView.isVisible = it.remark.isNotBlank()
                    fragment.remarkText.text = it.remark
                    fragment.dateDivider.setLeftText(it.orderCalendar.time.formatDate("EEEE, dd MMMM yyyy"))
                    fragment.dateDivider.setRightText(it.orderCalendar.time.formatTime())

                    // Only the waiting-for-payment branch sets reorderButton, so for the other
                    // statuses that button keeps whatever visibility it had before.
                    when (it.orderStatus) {
                        OrderStatus.WAITING_FOR_PAYMENT -> {
                            fragment.cancelButton.isVisible = true
                            fragment.helpButtonSecondary.isVisible = false
                            fragment.helpButtonPrimary.isVisible = true
                            fragment.reorderButton.isVisible = false
                        }
                        OrderStatus.CANCELLED -> {
                            fragment.cancelButton.isVisible = false
                            fragment.helpButtonSecondary.isVisible = false
                            fragment.helpButtonPrimary.isVisible = false
                        }
                        else -> {
                            fragment.cancelButton.isVisible = false
                            fragment.helpButtonSecondary.isVisible = false
                            fragment.helpButtonPrimary.isVisible = true
                        }
                    }
                }
            }
            1 -> {
                value as OrderModel.Product
                // detailText is null when the fragment has no context, and in that case the info
                // text becomes an empty string.
                val detailText = fragment.context?.getString(R.string.detail_voucher_info)
                val infoText =
                    if (detailText != null) {
                        val expiredDate =
                            SimpleDateFormat("dd MMM yyyy", Locale.forLanguageTag(LanguageHelper.languageTag))
                                .format(value.giftClaimExpiredDate.time)
                        detailText.replace("{expired_date}", expiredDate)
                    } else {
                        ""
                    }

                fragment.voucherInfo.setData(value.name, value.discountAmount)
                fragment.voucherInfo.setInfoText(HtmlUtils.fromHtml(infoText))
            }
            2 -> {
                value as OrderModel.Product.GiftDetail
                // The whole branch is skipped when the fragment has no context, because the status
                // colour below needs one.
                fragment.context?.also { context ->
                    val fullTextRedemption = value.let {
                        // Registered recipients get the website text with {username} replaced by
                        // their username; unregistered recipients get the in-app text.
                        if (it.isRegistered) {
                            fragment.getString(R.string.status_available_gift_through_website)
                                .replace("{username}", it.recipientUsername)
                        } else {
                            fragment.getString(R.string.status_available_gift_through_app)
                        }
                    }

                    fragment.recipient.setData(
                        value.recipientName,
                        value.recipientPhone,
                        value.recipientEmail,
                        value.isRegistered,
                        fullTextRedemption,
                    )

                    fragment.giftTheme.setData(value.giftCardModel, value.message)
                    value.statusOrderLabel.let { statusOrderLabel ->
                        fragment.statusLabel.text = statusOrderLabel.status
                        // sendColor is a colour resource id, which is resolved through
                        // ContextCompat before it is applied.
                        fragment.statusLabel.setTextColor(ContextCompat.getColor(context, statusOrderLabel.sendColor))
                    }
                }
            }
            else -> {
                // Unchecked cast: this kind must only observe a List of LeftRightTextModel.
                fragment.payDetailAdapter.updateItems(value as List<LeftRightTextModel>)
            }
        }
    }
}
