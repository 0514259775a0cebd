/*
 * Shows the Blu payment option as a clickable PaymentView row whose icon, title, detail and action
 * views come from an inflated item binding. setPaymentModel or setPaymentModelCheckout stores the
 * model and loads its image and name. setData writes only the detail line from JSON, so these
 * calls touch different views and can come in either order. A click on the row reaches the action
 * listener through ClickDispatcher.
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
import coffee.fore2.fore.uiparts.ClickDispatcher
import app.databinding.ItemButtonBinding
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.parcel.ImageLoader
import org.json.JSONObject
import payment.PaymentView

class CheckoutPaymentBlu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), PaymentView
{
    private val itemImage: ImageView
    private val actionView: TextView
    private val titleView: TextView
    private val detailView: TextView
    private val btnAction: ButtonIcon

    // It can be written only through the two setPaymentModel methods and stays null until one of
    // them runs.
    override var paymentMethodModel: PaymentMethodModel? = null
        private set

    init
    {
        // The binding inflates into this ConstraintLayout. The child views are then read from its
        // properties with casts, which throw ClassCastException if a type does not match.
        val itemBinding = ItemButtonBinding.inflate(LayoutInflater.from(context), this)

        itemImage = itemBinding.recyclerList as ImageView
        titleView = itemBinding.titleText
        detailView = itemBinding.detailText as TextView
        btnAction = itemBinding.itemBinding as ButtonIcon
        actionView = itemBinding.actionView as TextView

        // Title and detail start empty until setPaymentModel or setData fills them.
        titleView.text = ""
        detailView.text = ""
    }

    override fun getView(): View
    {
        return this
    }

    override fun setActionButtonVisibility(visible: Boolean)
    {
        btnAction.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setData(JSONdata: JSONObject)
    {
        // Without the blu_number key the detail keeps its previous text. With a blank value such
        // as "  " it shows the add label instead of a number.
        if (JSONdata.has("blu_number"))
        {
            var phoneStr = JSONdata.optString("blu_number")

            if ((phoneStr == null) || phoneStr.isBlank())
            {
                phoneStr = context.getString(R.string.add)
            }
            detailView.text = phoneStr
        }
    }

    override fun setOnActionClickedListener(listener: (PaymentMethodModel?) -> Unit)
    {
        // The listener fires on a click anywhere on this row, not only on btnAction.
        setOnClickListener(ClickDispatcher(6, listener, this))
    }

    override fun setOnHelpClickedListener(listener: (PaymentMethodModel, String) -> Unit)
    {

    }

    override fun setPaymentModel(model: PaymentMethodModel?)
    {
        paymentMethodModel = model

        if (model != null)
        {
            val desc = model.paymentDesc

            // A null or blank description hides the title rather than showing an empty line.
            if ((desc == null) || desc.isBlank())
            {
                titleView.visibility = View.GONE
            }
            else
            {
                titleView.visibility = View.VISIBLE
                titleView.text = desc
            }

            // Loads paymentAltImage into itemImage, with the ring drawable as placeholder.
            val builder = ImageRequestBuilder()
            builder.context(context)
            builder.data(model.paymentAltImage)
            builder.placeholder(R.drawable.bg_ring_menu)
            builder.target(itemImage)
            ImageLoader.load(builder)

            actionView.text = model.paymentName
        }
        else
        {
            // With a null model only the title is hidden; the image and action text keep whatever
            // an earlier model set.
            titleView.visibility = View.GONE
        }
    }

    override fun setPaymentModelCheckout(model: PaymentMethodModel?)
    {
        paymentMethodModel = model
        // The checkout variant always hides the title, whatever the description. A null model
        // clears the stored model but leaves the image and name as they were.
        titleView.visibility = View.GONE

        if (model != null)
        {
            val builder = ImageRequestBuilder()
            builder.context(context)
            builder.data(model.paymentAltImage)
            builder.placeholder(R.drawable.bg_ring_menu)
            builder.target(itemImage)
            ImageLoader.load(builder)

            actionView.text = model.paymentName
        }
    }
}
