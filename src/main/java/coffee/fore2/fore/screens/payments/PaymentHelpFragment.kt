/*
 * Builds the sheet's views in code, without a layout file: newInstance stores the payment method
 * id as a Long argument, and onCreateView reads it back, looks the method up in PaymentRepository
 * by its Int value, and stacks a title over an HTML-rendered description in a padded vertical
 * LinearLayout.
 */
package coffee.fore2.fore.screens.payments

import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.PaymentRepository
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The "how to pay" sheet of the checkout: the name and the description of the chosen payment
 * method, as the payment list gave them.
 */
class PaymentHelpFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // requireArguments throws when no arguments were set; newInstance sets them.
        val paymentMethodId = requireArguments().getLong(ARG_PAYMENT_METHOD_ID)
        // When the lookup gives null, the title falls back to the generic help string and the body
        // is empty.
        val method = PaymentRepository.getPaymentMethod(paymentMethodId.toInt())
        // 16dp in pixels for the display density, e.g. 32 px at density 2.0; used for the outer
        // padding and the gap above the body.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
        val title = TextView(context).apply {
            text = method?.paymentName?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.online_payment_help)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        }
        val body = TextView(context).apply {
            // The description may carry simple HTML (line breaks, lists, bold steps).
            text = Html.fromHtml(method?.paymentDesc ?: "", Html.FROM_HTML_MODE_COMPACT)
            setPadding(0, padding, 0, 0)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(title)
            addView(body)
        }
    }

    companion object {
        private const val ARG_PAYMENT_METHOD_ID = "payment_method_id"

        fun newInstance(paymentMethodId: Long): PaymentHelpFragment =
            PaymentHelpFragment().apply {
                arguments = Bundle().apply { putLong(ARG_PAYMENT_METHOD_ID, paymentMethodId) }
            }
    }
}
