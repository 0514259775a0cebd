/*
 * Builds a payment-exposure row by inflating its layout, checking that six required children
 * exist, and keeping the click area, text and icon for later calls. Callers fill the text in one
 * of two ways: setExposureText sets it directly, while setPaymentExposureTag puts the payment name
 * into a string resource and makes that name clickable. Click handlers are wrapped in ClickRouter
 * or DelegatingClickAction before they are attached. The wrapped handlers go on the inner click
 * area or the icon, not on this outer layout. Every setter relies on init having finished, because
 * each one reads fields that init assigns.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.screens.ClickRouter
import coffee.fore2.fore.compose.screens.DelegatingClickAction
import coffee.fore2.fore.utils.setClickableText
import app.databinding.ConstraintScreenBinding
import views.ViewFinder

class PaymentListExposure @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {
    private val iconView: ImageView
    private val exposureText: TextView
    private val clickTarget: View

    init {
        // The layout is inflated with attachToRoot false and then added by hand, so its root
        // becomes this view's only child.
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_payment_exposure, this, false)
        addView(view)

        // Required children are checked in layout order; the first missing one aborts inflation
        ViewFinder.findChildViewById(R.id.contentLayout, view) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.contentLayout))
        val clickView = ViewFinder.findChildViewById(R.id.clickTarget, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.clickTarget))
        val textView = ViewFinder.findChildViewById(R.id.exposureText, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.exposureText))
        val cardView = ViewFinder.findChildViewById(R.id.cardView, view) as CardView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cardView))
        val icon = ViewFinder.findChildViewById(R.id.iconView, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iconView))
        ViewFinder.findChildViewById(R.id.tagImage, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tagImage))
        ConstraintScreenBinding(view as ConstraintLayout, clickView, textView, cardView, icon)

        clickTarget = clickView
        exposureText = textView
        iconView = icon
    }

    fun setExposureText(text: String) {
        exposureText.text = text
    }

    /**
     * This overload takes a Kotlin lambda and does not replace View.setOnClickListener. A listener
     * passed to the inherited method still lands on the outer layout, while this one lands only on
     * the click target.
     */
    fun setOnClickListener(listener: () -> Unit) {
        clickTarget.setOnClickListener(ClickRouter(23, listener))
    }

    fun setOnIconClickListener(listener: () -> Unit) {
        iconView.setOnClickListener(ClickRouter(24, listener))
    }

    /**
     * Every {payment} in the resource string is replaced, so a resource such as "Pay with
     * {payment}" with paymentName "X" becomes "Pay with X". The name itself is also passed on as
     * the part of the text to make clickable.
     */
    fun setPaymentExposureTag(paymentName: String, listener: () -> Unit) {
        val text = resources.getString(
            R.string.exposure_payment
        ).replace(
            "{payment}", paymentName
        )

        val action = DelegatingClickAction(4, listener)
        exposureText.setClickableText(context, paymentName, text, action)
    }

    companion object {
        const val defaultValue = 0
    }
}
