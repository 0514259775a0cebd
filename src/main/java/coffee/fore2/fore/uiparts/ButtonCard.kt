/*
 * A bottom-sheet dialog whose content is inflated from ButtonCardBinding; the constructor stores
 * the header, body and action-button views and wires the button's click to a PaymentActionHandler.
 * The overridden getters report the header text, the body text and a fixed label. handleClick
 * replays a tap through whatever listener setOnCardClickListener last installed.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton

import app.adapter.ClickDispatcher3
import coffee.fore2.fore.screens.payments.PaymentActionHandler
import coffee.fore2.fore.databinding.ButtonCardBinding
class ButtonCard(
    context: Context,
    private val resources: Resources): BaseBottomSheetDialog(context, false, false, 2) {

    private val containerLayout: ConstraintLayout
    private val headerView: TextView
    private val bodyView: TextView
    private val actionButton: MaterialButton

    /**
     * Each view field is a val, so all four must be assigned here before the dialog can be used.
     */
    init {
        ButtonCardBinding.inflate(
            LayoutInflater.from(context)
        ).apply {
            containerLayout = cardContainer
            headerView = headerText
            bodyView = contentText
            actionButton = summaryButton

            setOnCardClickListener(PaymentActionHandler(this@ButtonCard, 22))
            setContentView(root)
        }
    }

    override fun getBaseUrl(): String = headerView.text.toString()
    override fun getLocale(): String = bodyView.text.toString()
    override fun getAuthToken(): String = "Acme Package Info"

    /**
     * Replaces the button's listener; the given lambda is handed to a ClickDispatcher3 instead of
     * being set on the button directly.
     */
    fun setOnCardClickListener(clickListener: (View) -> Unit) =
        actionButton.setOnClickListener(ClickDispatcher3(24, this, clickListener))

    /** Runs the card's click, as a tap on it would. */
    fun handleClick() {
        actionButton.performClick()
    }
}
