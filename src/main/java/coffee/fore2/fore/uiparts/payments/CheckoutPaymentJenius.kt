/*
 * Shows one payment method's row: it inflates a shared item layout, fills the logo and subtitle
 * from a PaymentMethodModel, and shows a cashtag pushed in through setData. setPaymentModel and
 * setPaymentModelCheckout both store the model that the click listener passes out later; the
 * checkout variant always hides the title.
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
import app.parcel.ImageLoader
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import org.json.JSONObject
import paymentview.PaymentView

/**
 * The row implements PaymentView so CheckoutPaymentHolder can add, fill and remove it without
 * knowing its concrete type.
 */
class CheckoutPaymentJenius @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PaymentView {

    /**
     * Read at click time, so the listener reports whichever model was set most recently.
     */
    override var paymentMethodModel: PaymentMethodModel? = null

    private val logoView: ImageView
    private val titleView: TextView
    private val cashtagView: TextView
    private val actionButton: ButtonIcon
    private val subtitleView: TextView

    /**
     * The row is its own view, which is what the holder adds and removes.
     */
    override fun getView(): View
        = this

    /**
     * Binding fields are cast to the concrete widget types this row needs. Both texts start empty
     * so nothing shows until data arrives.
     */
    init {
        val binding = ItemButtonBinding.inflate(LayoutInflater.from(context), this)
        logoView = binding.recyclerList as ImageView
        titleView = binding.titleText
        cashtagView = binding.detailText as TextView
        actionButton = binding.itemBinding as ButtonIcon
        subtitleView = binding.actionView as TextView

        titleView.text = ""
        cashtagView.text = ""
    }

    override fun setActionButtonVisibility(visible: Boolean) {
        actionButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Reacts only to "jenius_cashtag"; keys such as "price" are ignored. A blank or empty value
     * shows the unavailable message instead.
     */
    override fun setData(JSONdata: JSONObject) {
        if (JSONdata.has("jenius_cashtag")) {
            val cashtag = JSONdata.optString("jenius_cashtag")
            cashtagView.text = if (cashtag.isNullOrBlank()) {
                context.getString(R.string.checkout_jenius_cashtag_unavailable)
            } else {
                cashtag
            }
        }
    }

    /**
     * The whole row is clickable, not just actionButton.
     */
    override fun setOnActionClickedListener(listener: (PaymentMethodModel?) -> Unit) {
        setOnClickListener {
            listener(paymentMethodModel)
        }
    }

    /**
     * A non-blank paymentDesc shows as the title and a blank one hides it; a null model hides the
     * title and leaves the logo and subtitle unchanged.
     */
    override fun setPaymentModel(paymentModel: PaymentMethodModel?) {
        this.paymentMethodModel = paymentModel
        titleView.run {
            paymentModel?.run {
                if (paymentDesc.isNullOrBlank()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = paymentDesc
                }
                val request = ImageRequestBuilder()
                request.withContext(this@CheckoutPaymentJenius.context)
                request.withUrl(paymentAltImage)
                request.withPlaceholder(com.google.android.material.R.drawable.ic_mtrl_chip_checked_black)
                request.into(logoView)
                ImageLoader.loadImageNormal(request)
                subtitleView.text = paymentName
            } ?: run {
                visibility = View.GONE
            }
        }

    }

    /**
     * Checkout variant: the title is always hidden, and a null model only clears the stored model.
     */
    override fun setPaymentModelCheckout(paymentModel: PaymentMethodModel?) {
        this.paymentMethodModel = paymentModel
        titleView.visibility = View.GONE
        paymentModel?.let {
            val request = ImageRequestBuilder()
            request.withContext(context)
            request.withUrl(it.paymentAltImage)
            request.withPlaceholder(com.google.android.material.R.drawable.ic_mtrl_chip_checked_black)
            request.into(logoView)
            ImageLoader.loadImageNormal(request)
            subtitleView.text = it.paymentName
        }
    }

    override fun setOnHelpClickedListener(listener: (PaymentMethodModel, String) -> Unit) {
        // Not Implemented
    }
}
