/*
 * Renders a payment method as a clickable row with an icon loaded from the model's alternate image
 * URL, a description line and the method name. The row stores the PaymentMethodModel passed to
 * setPaymentModel or setPaymentModelCheckout, and the click listener later hands that model back,
 * gated by the action button's visibility. JSON data and help clicks are accepted for the
 * PaymentView contract but ignored.
 */
package coffee.fore2.fore.uiparts.payments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.uiparts.ButtonIcon
import app.databinding.ItemButtonBinding
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.parcel.ImageLoader
import org.json.JSONObject
import payment.PaymentView

class CheckoutPaymentGeneric @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), PaymentView {

    private val iconView: ImageView
    private val titleText: TextView
    private val actionButton: ButtonIcon
    private val subtitleText: TextView
    /**
     * Only setPaymentModel and setPaymentModelCheckout change it, so it stays null until one of
     * them is called.
     */
    override var paymentMethodModel: PaymentMethodModel? = null
        private set
    init {
        val binding = ItemButtonBinding.inflate(LayoutInflater.from(context), this)
        // These casts assume the inflated views have exactly these classes; any other view class
        // throws ClassCastException while the row is being constructed.
        iconView = binding.recyclerList as ImageView
        titleText = binding.titleText
        val descText = binding.detailText as TextView
        actionButton = binding.itemBinding as ButtonIcon
        subtitleText = binding.actionView as TextView

        // Clear the texts and hide the description until a model is set
        titleText.text = ""
        descText.text = ""
        descText.visibility = View.GONE
    }

    override fun getView(): View
        = this

    override fun setData(JSONdata: JSONObject) {
        // No additional data handling needed
    }

    override fun setOnActionClickedListener(listener: (PaymentMethodModel?) -> Unit) {
        // The listener sits on the whole row, not on actionButton. Each call replaces the previous
        // listener, and a click is dropped while no model is set or the button is GONE.
        setOnClickListener {
            paymentMethodModel?.let { model ->
                if (actionButton.visibility == View.VISIBLE)
                    listener(model)
            }
        }
    }

    override fun setOnHelpClickedListener(listener: (PaymentMethodModel, String) -> Unit) {
        // No help functionality here
    }

    /**
     * A null model hides only the description line, so the icon and name from any earlier model
     * stay on screen.
     */
    override fun setPaymentModel(model: PaymentMethodModel?) {
        paymentMethodModel = model

        if (model != null) {
            // Only show desc if desc is not empty
            titleText.apply {
                // isNullOrBlank treats null, empty and whitespace-only text alike, so a desc of "
                // " hides the line.
                if (model.paymentDesc.isNullOrBlank()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = model.paymentDesc
                }
            }

            val imageRequest = ImageRequestBuilder()
            imageRequest.context(context)
            imageRequest.url(model.paymentAltImage)
            imageRequest.placeholder(R.drawable.fc_prolist_image_void)
            imageRequest.into(iconView)
            ImageLoader.load(imageRequest)

            subtitleText.text = model.paymentName
            return
        }
        titleText.visibility = View.GONE
    }

    /**
     * Unlike setPaymentModel, this hides the description line even when the model has one.
     */
    override fun setPaymentModelCheckout(model: PaymentMethodModel?) {
        paymentMethodModel = model

        titleText.visibility = View.GONE
        if (model != null) {
            // Load payment icon
            val imageRequest = ImageRequestBuilder()
            imageRequest.context(context)
            imageRequest.url(model.paymentAltImage)
            imageRequest.placeholder(R.drawable.fc_prolist_image_void)
            imageRequest.into(iconView)
            ImageLoader.load(imageRequest)

            // Set displayed text
            subtitleText.text = model.paymentName
        }
    }

    override fun setActionButtonVisibility(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        actionButton.visibility = visibility
    }
}
