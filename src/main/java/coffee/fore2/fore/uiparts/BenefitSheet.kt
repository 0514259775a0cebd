/*
 * Builds a bottom sheet that inflates one view tree, finds a header text, a value text and a
 * button in it, and shows that tree as its content. Construction stops with a NullPointerException
 * naming the ID if any of the three lookups fails, so both fields are set once the constructor
 * returns. getBaseUrl reads the value view's text at call time; getAuthToken returns a fixed
 * string.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import coffee.fore2.fore.screens.ViewActionHandler
import coffee.fore2.fore.screens.payments.PaymentActionHandler
import layouts.TextDialogBinding
import views.ViewFinder

class BenefitSheet(context: Context) : BaseBottomSheetDialog(context, false, false, 2) {
    val valueText: TextView
    val actionButton: ButtonText

    override fun getAuthToken(): String {
        return "Fore Package Benefit"
    }

    override fun getBaseUrl(): String {
        return valueText.text.toString()
    }

    init {
        val view = LayoutInflater.from(context).inflate(2131558816, null, false)
        // Only builds the exception; the throw happens at each lookup whose result is null, and
        // getResourceName turns the numeric ID into a readable name for the message.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val headerText = ViewFinder.findById(2131363020, view) as TextView? ?: throw missingView(2131363020)
        val button = ViewFinder.findById(2131364127, view) as ButtonText? ?: throw missingView(2131364127)
        val value = ViewFinder.findById(2131364135, view) as TextView? ?: throw missingView(2131364135)
        // The cast throws ClassCastException if the inflated root is not a LinearLayout.
        val layout = view as LinearLayout
        TextDialogBinding(layout, headerText, button, value, 24)
        setContentView(layout)
        valueText = value
        actionButton = button
        val closeAction = PaymentActionHandler(this, 18)
        actionButton.setOnClickListener(ViewActionHandler(28, this, closeAction))
    }

    /** The card's own click (its close): the card closes (clicking it again here only called itself). */
    fun handleClick() {
        dismiss()
    }
}
