/*
 * Handles the actions offered by the subscription manage sheet on a SubscriptionDetailFragment,
 * with kind picking the action when invoke runs. Kind 0 opens payment selection to change the
 * payment method. Kind 1 closes the sheet and shows a confirmation dialog listing the package
 * benefits, whose confirm calls the view model's updateSubscription. Any other kind closes the
 * sheet and starts the cancellation flow. Every branch reads its state from the fragment's
 * viewModel.
 */
package coffee.fore2.fore.screens

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.TextViewCompat
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.LanguageRepository
import coffee.fore2.fore.uiparts.SubscriptionConfirmDialog2
import coffee.fore2.fore.uiparts.SubscriptionMoreActionSheet
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import dimension.dpToPx
import dimension.dpToPxVertical
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A no-argument function object, so an instance can be passed directly as the click handler for a
 * sheet action.
 */
class SubscriptionCallback(
    private val fragment: SubscriptionDetailFragment,
    private val dialog: SubscriptionMoreActionSheet,
    private val kind: Int,
) : () -> Unit {

    /**
     * Takes the sheet first and fixes kind to 1, the benefits confirmation.
     */
    constructor(dialog: SubscriptionMoreActionSheet, fragment: SubscriptionDetailFragment) : this(fragment, dialog, 1)

    override fun invoke()
    {
        when(kind)
        {
        0 -> {
                with(fragment) {
                    // Without an available subscription nothing happens and the sheet stays open.
                    if (viewModel.isAvailableSubs) {
                        dialog.dismiss()

                        // Each value falls back to an empty string, 0 or false when there is no
                        // active subscription or sub data, so the bundle always carries every key.
                        val subsExpiredDate = "subs_expired_date" to(viewModel.activeSubscription?.subData?.endDate ?: "")
                        val subsSelectedPayment = "subs_selected_payment" to(viewModel.activeSubscription?.subData?.currentPaymentId ?: 0)
                        val subsActive = "subs_is_active" to(viewModel.activeSubscription?.subData?.isActive ?: false)
                        val subsActiveId = "subs_active_id" to(viewModel.activeSubscription?.subData?.id ?: 0)
                        val selectedPackage = "checkout_price" to(viewModel.checkoutPrice)
                        val subsSuccessPay = "subs_success_pay" to false
                        val isChangePayment = "is_change_payment" to true
                        val args = bundleOf(
                            subsExpiredDate,
                            subsSelectedPayment,
                            subsActive,
                            subsActiveId,
                            selectedPackage,
                            subsSuccessPay,
                            isChangePayment
                        )

                        // Opens payment selection inside the payment graph in change-payment mode,
                        // marked as not yet paid.
                        navigateSafeWithDefaults(
                            R.id.payment,
                            R.id.subs_selectpayment,
                            args
                        )
                    }
                }
            }
        1 -> {
                with(fragment) {
                    dialog.dismiss()
                    // The sheet is closed first so only the new dialog is on screen.
                    val confirmDialog = SubscriptionConfirmDialog2(requireContext(), 1)

                    confirmDialog.setCloseClickListener {
                        confirmDialog.dismiss()
                    }

                    val benefits = viewModel.cartState.value.benefits
                    val benefitsFormat = mutableListOf<String>()
                    benefits.forEach {
                        benefitsFormat.add(it)
                    }

                    // The stored end date is parsed with the pattern yyyy-MM-dd HH:mm:ss and the
                    // default locale, then reformatted in the app language into the {date} slot. A
                    // string in any other shape makes parse throw, and a null date leaves the
                    // message empty.
                    val endDate = viewModel.activeSubscription?.subData?.endDate
                    val description = if (endDate != null) {
                        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endDate)
                        val datePackage = SimpleDateFormat(
                            "dd MMM yyyy", Locale.forLanguageTag(LanguageRepository.languageCode)
                        ).format(date)
                        requireContext()
                            .getString(R.string.desc_benefit)
                            .replace("{date}", datePackage)
                    } else {
                        ""
                    }

                    // The {package} slot takes the subscription title, or nothing if there is
                    // none.
                    val dynamicDescription = requireContext()
                        .getString(R.string.dynamic_desc_benefit)
                        .replace("{package}", viewModel.activeSubscription?.subData?.title ?: "")

                    // Each benefit becomes its own bullet line, appended to the dialog's content
                    // layout in list order.
                    for (item in benefitsFormat) {
                        val textView = TextView(confirmDialog.context)
                        textView.text = "\u2022 $item"
                        TextViewCompat.setTextAppearance(
                            textView,
                            R.style.TextView_Paragraph_2
                        )
                        // Colour and the 14sp size are set after the text appearance so the style
                        // does not overwrite them.
                        textView.setTextColor(ContextCompat.getColor(confirmDialog.context, R.color.secondary_color))
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

                        val layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // Left, top and right margins come from the density helpers, and the
                        // bottom margin is zero, so consecutive bullets are spaced only by their
                        // top margin.
                        layoutParams.setMargins(
                            dpToPx(confirmDialog.context),
                            dpToPxVertical(confirmDialog.context),
                            dpToPx(confirmDialog.context),
                            0,
                        )
                        textView.layoutParams = layoutParams

                        confirmDialog.contentLayout.addView(textView)
                    }

                    confirmDialog.setMessageText(description)
                    confirmDialog.setPriceText(dynamicDescription)

                    // Confirming closes the dialog before asking the view model to apply the
                    // subscription update.
                    confirmDialog.setConfirmClickListener {
                        confirmDialog.dismiss()
                        viewModel.updateSubscription()
                    }
                    confirmDialog.setCloseIconVisible(true)
                    confirmDialog.show()
                }
            }
            else -> {
                with(fragment) {
                    // Stopping asks the cancel survey first (CallbackTask 28: its questions, then the
                    // reasons sheet, whose confirm cancels and sends the reason); the manage sheet closes.
                    dialog.dismiss()
                    app.callbacks.CallbackTask(28, SubscriptionConfirmDialog2(requireContext(), 1), this).invoke()
                }
            }
        }
    }
}
