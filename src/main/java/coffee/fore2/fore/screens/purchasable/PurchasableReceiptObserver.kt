/*
 * Fills PurchasableReceiptFragment from observed data. The constructor's type says which value
 * onChanged receives. Type 0 takes a PurchasableOrderModel and, in one pass, sets the point bar,
 * package card, cancel notice, payment summary, header, order date and action buttons. Any other
 * type passes a list to payDetailAdapter. The fragment's rootLayout holds the current payment view
 * between changes, and it is compared by paymentId so that view is rebuilt only when the payment
 * changes.
 */
package coffee.fore2.fore.screens.purchasable

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentFree
import coffee.fore2.fore.uiparts.payments.CheckoutPaymentGeneric
import coffee.fore2.fore.utils.FormatUtils
import coffee.fore2.fore.utils.isMinDate
import payment.PaymentView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PurchasableReceiptObserver(
    private val fragment: PurchasableReceiptFragment,
    private val type: Int
) : Observer<Any> {

    override fun onChanged(value: Any) {
        val fragment = fragment

        when (type) {
            0 -> {
                val response = value as PurchasableOrderModel

                var pointBarStatus = false
                // The bar shows only for a pointTotal above 0, but its text is set either way.
                if (response.pointTotal > 0) {
                    pointBarStatus = true
                }
                fragment.pointBar.visibility = if(pointBarStatus) View.VISIBLE else View.GONE
                fragment.pointBar.setPointText(FormatUtils.formatPoints(fragment.context, response.pointTotal, ""))

                // Package Information
                val expiredDate = response.expiredDate.clone() as Calendar
                // A copy of the model's Calendar is shifted, so the shown expiry is one day before
                // the stored date.
                expiredDate.add(Calendar.DAY_OF_MONTH, -1)
                fragment.selectedPackage.setDataWithExpirationDate(
                    response.orderDetail.name,
                    response.orderDetail.total,
                    expiredDate
                )
                // The package card is visible only for PAID orders.
                fragment.selectedPackage.container.visibility =
                    if (response.status == PurchasableOrderModel.PurchasableOrderStatus.PAID) View.VISIBLE else View.GONE

                val orderCode = response.orderCode
                // Only a SUCCESS cancel status shows the notice, with orderCode put into the
                // resource's format placeholder.
                if (response.cancelStatus == PurchasableOrderModel.PurchasableCancelStatus.SUCCESS) {
                    val cancelString = fragment.requireContext().getString(R.string.package_purchase_cancelled)
                    fragment.cancelInfo.setText(String.format(cancelString, orderCode))
                    fragment.cancelInfo.visibility = View.VISIBLE
                } else fragment.cancelInfo.visibility = View.GONE

                // 0 stands for "no view yet". On a refresh with the same paymentId the existing
                // view is kept, and setPaymentModel is not called again with the new payment.
                val oldPaymentId = (fragment.rootLayout as PaymentView?)?.paymentMethodModel?.paymentId ?: 0
                if (fragment.rootLayout == null || oldPaymentId != response.payment.paymentId) {
                    // :: Payment Summary
                    fragment.context?.let { context ->

                        val paymentView: PaymentView =
                            if (response.total <= 0.0)
                                // A total of 0.0 or less uses the free layout, and any positive
                                // total uses the generic one.
                                CheckoutPaymentFree(context)
                            else
                                CheckoutPaymentGeneric(context)

                        // The cast requires the chosen view to be a ConstraintLayout, and it is
                        // stored so the next change can compare payment ids.
                        fragment.rootLayout = paymentView as ConstraintLayout
                        paymentView.setPaymentModel(response.payment)
                        paymentView.setActionButtonVisibility(false)

                        // Cleared first so the placeholder holds only one payment view.
                        fragment.paymentMethodPlaceholder.removeAllViews()
                        fragment.paymentMethodPlaceholder.addView(paymentView.getView())
                    }
                }


                // The header is empty when the fragment is detached.
                val status = (fragment.context?.getString(response.status.stringKey)) ?: ""
                fragment.headerTitle.text = status
                // While cancellation is in PROCESS the subtext is the cancelling message;
                // otherwise it reads the transaction_number label, " : #", then the order code,
                // for example "#123".
                val str =
                    if (response.cancelStatus == PurchasableOrderModel.PurchasableCancelStatus.PROCESS) fragment.requireContext()
                        .getString(R.string.package_purchase_cancelling) else "${fragment.context?.getString(R.string.transaction_number) ?: ""} : #$orderCode"
                fragment.headerSubText.text = str

                val date = response.orderDate
                // When isMinDate is true, the divider shows "-" and no time.
                if (date.isMinDate()) {
                    fragment.dateDivider.setLeftText("-")
                    fragment.dateDivider.setRightText("")
                } else {
                    val year = date[Calendar.YEAR]
                    val month = date[Calendar.MONTH]
                    val day = date[Calendar.DAY_OF_MONTH]
                    // Calendar's DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and MONTH
                    // is zero-based. These names are fixed and do not follow LanguageHelper, while
                    // the time does.
                    val dayString =
                        when (date[Calendar.DAY_OF_WEEK]) {
                            1 -> "Minggu"
                            2 -> "Senin"
                            3 -> "Selasa"
                            4 -> "Rabu"
                            5 -> "Kamis"
                            6 -> "Jumat"
                            7 -> "Sabtu"
                            else -> ""
                        }
                    val monthString = when (month) {
                        0 -> "Januari"
                        1 -> "Februari"
                        2 -> "Maret"
                        3 -> "April"
                        4 -> "Mei"
                        5 -> "Juni"
                        6 -> "Juli"
                        7 -> "Agustus"
                        8 -> "September"
                        9 -> "Oktober"
                        10 -> "November"
                        11 -> "Desember"
                        else -> ""
                    }

                    // Uppercasing uses Locale.ROOT so the device locale cannot change it. Day 5
                    // with MONTH 2 on DAY_OF_WEEK 4 gives "RABU, 5 MARET" followed by the year.
                    fragment.dateDivider.setLeftText(
                        "$dayString, $day $monthString $year".uppercase(
                            Locale.ROOT
                        )
                    )
                    // The time uses the 24-hour clock, for example "14:05".
                    fragment.dateDivider.setRightText(
                        SimpleDateFormat("HH:mm", Locale.forLanguageTag(LanguageHelper.languageCode))
                            .format(date.time)
                    )
                }

                //CTA
                when (response.status) {
                    // Only PENDING orders show the cancel button, and both help buttons are hidden
                    // for every status.
                    PurchasableOrderModel.PurchasableOrderStatus.PENDING -> {
                        fragment.cancelButton.visibility = View.VISIBLE
                        fragment.helpButtonSecondary.visibility = View.GONE
                        fragment.helpButtonPrimary.visibility = View.GONE
                    }

                    PurchasableOrderModel.PurchasableOrderStatus.PAID -> {
                        fragment.cancelButton.visibility = View.GONE
                        fragment.helpButtonSecondary.visibility = View.GONE
                        fragment.helpButtonPrimary.visibility = View.GONE
                    }

                    else -> {
                        fragment.cancelButton.visibility = View.GONE
                        fragment.helpButtonSecondary.visibility = View.GONE
                        fragment.helpButtonPrimary.visibility = View.GONE
                    }
                }
            }

            else -> {
                // The cast is unchecked, and the list is handed whole to updateItems.
                @Suppress("UNCHECKED_CAST")
                val items = value as List<Nothing>

                fragment.payDetailAdapter.updateItems(items)
            }
        }
    }
}
