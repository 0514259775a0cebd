/*
 * Shows a fixed free-payment row that satisfies PaymentView without reacting to data. The
 * constructor inflates the free layout and checks that its image, info layout and footer separator
 * exist. Every interface method except getView does nothing. paymentMethodModel is a val set to
 * null, so it is always null.
 */
package coffee.fore2.fore.uiparts.payments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.PaymentMethodModel
import databinding.PaymentItemBinding
import org.json.JSONObject
import payment.PaymentView
import views.ViewFinder

class CheckoutPaymentFree @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), PaymentView
{
    private val footerView: View

    override val paymentMethodModel: PaymentMethodModel? = null

    init
    {
        // The layout is inflated without attaching and then added as this layout's single child.
        val rootView = LayoutInflater.from(context).inflate(R.layout.item_free, this, false)
        addView(rootView)

        // The image is only checked for presence; a missing view throws NullPointerException
        // naming the resource ID.
        ViewFinder.findChildView(R.id.item_free_image, rootView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.item_free_image))

        val infoLayout = ViewFinder.findChildView(R.id.free_info_layout, rootView) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.free_info_layout))
        footerView = ViewFinder.findChildView(R.id.free_footer_separator, rootView)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.free_footer_separator))

        // Binding for the inflated layout; it is built but not kept
        PaymentItemBinding(rootView as LinearLayout, infoLayout, footerView)
    }

    override fun getView(): View
    {
        return this
    }

    // Visibility, data, listeners and models passed in are all ignored, so the row looks the same
    // whatever the caller sends.
    override fun setActionButtonVisibility(visible: Boolean)
    {

    }

    override fun setData(JSONdata: JSONObject)
    {

    }

    override fun setOnActionClickedListener(listener: (PaymentMethodModel?) -> Unit)
    {

    }

    override fun setOnHelpClickedListener(listener: (PaymentMethodModel, String) -> Unit)
    {

    }

    override fun setPaymentModel(model: PaymentMethodModel?)
    {

    }

    override fun setPaymentModelCheckout(model: PaymentMethodModel?)
    {

    }
}
