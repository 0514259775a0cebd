/*
 * Shows the DANA wallet payment option and switches it between four display states. setData merges
 * JSON fields into connection, balance, price and blocked fields that persist between calls. It
 * derives a DanaState from them and calls one set...State method, which sets visibility, text and
 * colour on the header, balance, warning and footer views. setPaymentModel and
 * setPaymentModelCheckout separately fill the image, subtitle and name. Row clicks go to the
 * action listener and footer-help clicks to the help listener, both through ClickDispatcher.
 */
package coffee.fore2.fore.uiparts.payments

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import coffee.fore2.fore.R
import com.google.android.material.card.MaterialCardView
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.uiparts.ButtonIcon
import coffee.fore2.fore.uiparts.ClickDispatcher
import androidx.core.content.ContextCompat
import databinding.PaymentItemBinding
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.parcel.ImageLoader
import org.json.JSONObject
import payment.PaymentView
import app.format.CurrencyConfig
import views.ViewFinder

class CheckoutPaymentDANA @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), PaymentView
{
    // The state is derived afresh on each setData call and never stored.
    enum class DanaState
    {
        NOT_CONNECTED,
        SUFFICIENT,
        INSUFFICIENT,
        BLOCKED,
    }

    private val itemImage: ImageView
    private val itemSubtitle: TextView
    private val danaBalanceView: TextView
    private val danaRequiredView: TextView
    private val layoutDanaWarning: RelativeLayout
    private val iconWarning: ImageView
    private val danaWarningMessageView: TextView
    private val danaFooterHelp: TextView
    private val btnAction: ButtonIcon
    private val separator: View

    private val itemName: TextView
    private val itemDetail: TextView

    // These icons and colours are resolved once at construction and reused by the state methods.
    val iconWarningGrey: Drawable?
    val iconWarningRed: Drawable?
    val colorRed: Int
    var colorGreen: Int
    var colorGray: Int

    override var paymentMethodModel: PaymentMethodModel? = null
        private set

    // With these defaults, a first setData with none of the keys yields NOT_CONNECTED. Later calls
    // change only the fields whose keys are present.
    private var isDanaConnected: Boolean = false
    // setData compares these two amounts directly, and credit is also formatted into the balance
    // text.
    var currentPrice: Double = 0.0
    var currentCredit: Double = 0.0
    var isBlocked: Boolean = false

    init
    {
        iconWarningGrey = ContextCompat.getDrawable(context, R.drawable.icon_warning_grey)
        iconWarningRed = ContextCompat.getDrawable(context, R.drawable.icon_warning_red)

        colorRed = ContextCompat.getColor(context, R.color.red)
        colorGreen = ContextCompat.getColor(context, R.color.green)
        colorGray = ContextCompat.getColor(context, R.color.default_outline)

        // The layout is inflated without attaching and then added, so its root becomes this
        // layout's only child before the lookups below.
        val rootView = LayoutInflater.from(context).inflate(R.layout.item_dana, this, false)
        addView(rootView)

        // The card is only checked for presence; its reference is not kept.
        ViewFinder.findChildView(R.id.dana_card, rootView) as MaterialCardView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.dana_card))
        danaFooterHelp = ViewFinder.findChildView(R.id.dana_footer_help, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.dana_footer_help))
        btnAction = ViewFinder.findChildView(R.id.dana_action_view, rootView) as ButtonIcon?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.dana_action_view))
        itemImage = ViewFinder.findChildView(R.id.dana_item_image, rootView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.dana_item_image))
        danaRequiredView = ViewFinder.findChildView(R.id.dana_price_view, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.dana_price_view))
        itemSubtitle = ViewFinder.findChildView(R.id.dana_item_title, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.dana_item_title))
        danaBalanceView = ViewFinder.findChildView(R.id.dana_credit_view, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.dana_credit_view))
        iconWarning = ViewFinder.findChildView(R.id.icon_warning, rootView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.icon_warning))
        layoutDanaWarning = ViewFinder.findChildView(R.id.dana_warning_layout, rootView) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.dana_warning_layout))
        danaWarningMessageView = ViewFinder.findChildView(R.id.dana_warning_message_view, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.dana_warning_message_view))
        // Looked up as a plain View because only its visibility is changed.
        separator = ViewFinder.findChildView(R.id.itemDanaView, rootView)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.itemDanaView))
        itemName = ViewFinder.findChildView(R.id.title_text, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.title_text))
        itemDetail = ViewFinder.findChildView(R.id.action_view, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.action_view))

        // Binding for the inflated layout; it is built but not kept
        PaymentItemBinding(rootView as LinearLayout, danaFooterHelp, btnAction, itemImage, danaRequiredView,
            itemSubtitle, danaBalanceView, iconWarning, layoutDanaWarning, danaWarningMessageView, separator,
            itemName, itemDetail)
    }

    override fun getView(): View
    {
        return this
    }

    override fun setActionButtonVisibility(visible: Boolean)
    {
        btnAction.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // In the blocked state the header label is blanked and the separator, required-amount view,
    // footer and warning are shown while the balance is hidden. The warning shows the inactive
    // message in red with the red icon.
    fun setBlockedState()
    {
        //Header display
        itemName.visibility = View.VISIBLE
        itemName.text = ""
        separator.visibility = View.VISIBLE

        danaRequiredView.visibility = View.VISIBLE
        danaBalanceView.visibility = View.GONE
        danaFooterHelp.visibility = View.VISIBLE
        layoutDanaWarning.visibility = View.VISIBLE
        danaWarningMessageView.setTextColor(colorRed)
        danaWarningMessageView.text = context.getString(R.string.dana_inactive)

        iconWarning.setImageDrawable(iconWarningRed)

        danaFooterHelp.text = context.getString(R.string.dana_reconnect_footer)
        danaBalanceView.text = CurrencyConfig.formatPrice(null, currentCredit)
    }

    // In the insufficient state the balance is shown in red beside a red warning and the
    // insufficient-balance footer, and the required-amount view is hidden.
    fun setInsufficientState()
    {
        //Header display
        itemName.visibility = View.VISIBLE
        itemName.text = context.getString(R.string.balance)
        separator.visibility = View.VISIBLE

        danaRequiredView.visibility = View.GONE
        danaBalanceView.visibility = View.VISIBLE
        danaFooterHelp.visibility = View.VISIBLE
        layoutDanaWarning.visibility = View.VISIBLE
        danaBalanceView.setTextColor(colorRed)
        danaWarningMessageView.setTextColor(colorRed)
        danaWarningMessageView.text = context.getString(R.string.insufficient)

        iconWarning.setImageDrawable(iconWarningRed)

        danaFooterHelp.text = context.getString(R.string.dana_insufficient_footer)
        danaBalanceView.text = CurrencyConfig.formatPrice(null, currentCredit)
    }

    // In the not-connected state the header shows the add label and every other section is hidden.
    // The hidden balance view is still reset to green with the connect label.
    fun setNotConnectedState()
    {
        //Header display
        itemName.visibility = View.VISIBLE
        itemName.text = context.getString(R.string.add)
        separator.visibility = View.GONE

        danaRequiredView.visibility = View.GONE
        danaBalanceView.visibility = View.GONE
        danaFooterHelp.visibility = View.GONE
        layoutDanaWarning.visibility = View.GONE

        danaBalanceView.setTextColor(colorGreen)
        danaBalanceView.text = context.getString(R.string.action_connect)
    }

    // In the sufficient state only the header and the green balance are shown. Warning, footer,
    // separator and required-amount views are hidden, undoing what the blocked and insufficient
    // states turned on.
    fun setSufficientState()
    {
        //Header display
        itemName.visibility = View.VISIBLE
        itemName.text = context.getString(R.string.balance)
        separator.visibility = View.GONE

        danaRequiredView.visibility = View.GONE
        danaBalanceView.visibility = View.VISIBLE
        danaFooterHelp.visibility = View.GONE
        layoutDanaWarning.visibility = View.GONE

        // setInsufficientState turns the balance red, so without this a switch from insufficient
        // to sufficient would keep red text.
        danaBalanceView.setTextColor(colorGreen)
        danaBalanceView.text = CurrencyConfig.formatPrice(null, currentCredit)
    }

    override fun setData(JSONdata: JSONObject)
    {
        //Updated data
        if (JSONdata.has("is_dana_connected"))
        {
            // optBoolean gives false unless the value is a boolean or the string "true".
            isDanaConnected = JSONdata.optBoolean("is_dana_connected")
        }
        if (JSONdata.has("dana_balance"))
        {
            // A value that cannot be read as a number falls back to 0.0.
            currentCredit = JSONdata.optDouble("dana_balance", 0.0)
        }
        if (JSONdata.has("price"))
        {
            currentPrice = JSONdata.optDouble("price", 0.0)
        }
        if (JSONdata.has("is_dana_blocked"))
        {
            isBlocked = JSONdata.optBoolean("is_dana_blocked")
        }

        //Choose visible layout depending on the dana state
        val danaState = when
        {
            // The order sets priority: a disconnected wallet wins over blocked, and blocked wins
            // over any balance. Example: connected, not blocked, credit 45000 and price 45000
            // gives SUFFICIENT because the test is >=, while credit 44999 gives INSUFFICIENT.
            !isDanaConnected -> DanaState.NOT_CONNECTED
            isBlocked -> DanaState.BLOCKED
            currentCredit >= currentPrice -> DanaState.SUFFICIENT
            else -> DanaState.INSUFFICIENT
        }

        //Update states
        when (danaState)
        {
            // Each state method sets the visibility of header, separator, required amount,
            // balance, footer and warning. Switching between states in any order therefore leaves
            // nothing from the previous state showing.
            DanaState.NOT_CONNECTED -> setNotConnectedState()
            DanaState.SUFFICIENT -> setSufficientState()
            DanaState.INSUFFICIENT -> setInsufficientState()
            DanaState.BLOCKED -> setBlockedState()
        }
    }

    override fun setOnActionClickedListener(listener: (PaymentMethodModel?) -> Unit)
    {
        // The action listener is bound to a click anywhere on the whole row.
        setOnClickListener(ClickDispatcher(8, listener, this))
    }

    override fun setOnHelpClickedListener(listener: (PaymentMethodModel, String) -> Unit)
    {
        // The help listener is bound only to the footer text, which is shown in the blocked and
        // insufficient states.
        danaFooterHelp.setOnClickListener(ClickDispatcher(7, listener, this))
    }

    override fun setPaymentModel(model: PaymentMethodModel?)
    {
        paymentMethodModel = model

        if (model != null)
        {
            val desc = model.paymentDesc

            // A null or blank description hides the subtitle instead of showing an empty line.
            if ((desc == null) || desc.isBlank())
            {
                itemSubtitle.visibility = View.GONE
            }
            else
            {
                itemSubtitle.visibility = View.VISIBLE
                itemSubtitle.text = desc
            }

            // Loads paymentAltImage into itemImage, with the ring drawable as placeholder.
            val builder = ImageRequestBuilder()
            builder.context(context)
            builder.data(model.paymentAltImage)
            builder.placeholder(R.drawable.bg_ring_menu)
            builder.target(itemImage)
            ImageLoader.load(builder)

            itemDetail.text = model.paymentName
        }
        else
        {
            // A null model clears the stored model and hides the subtitle, but leaves the image
            // and name from any earlier model.
            itemSubtitle.visibility = View.GONE
        }
    }

    override fun setPaymentModelCheckout(model: PaymentMethodModel?)
    {
        paymentMethodModel = model
        // The checkout variant hides the subtitle before the null check, so it is hidden even for
        // a null model.
        itemSubtitle.visibility = View.GONE

        if (model != null)
        {
            val builder = ImageRequestBuilder()
            builder.context(context)
            builder.data(model.paymentAltImage)
            builder.placeholder(R.drawable.bg_ring_menu)
            builder.target(itemImage)
            ImageLoader.load(builder)

            itemDetail.text = model.paymentName
        }
    }
}
