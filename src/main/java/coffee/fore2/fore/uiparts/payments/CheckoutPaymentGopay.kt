/*
 * Shows GoPay as a checkout payment option and switches its row among not-connected, blocked,
 * sufficient and balance-warning layouts. setData merges the JSON fields it finds into cached
 * flags and amounts. determineGopayState then picks a GopayState from those values, and one
 * set...State method sets the visibility, colours and texts of the bound views. The model passed
 * to setPaymentModel or setPaymentModelCheckout drives the icon and name and is what both click
 * listeners return. The help listener also passes the helpType string chosen by the last state
 * method.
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
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.uiparts.ButtonIcon
import androidx.core.content.ContextCompat
import app.format.CurrencyConfig
import coffee.fore2.fore.databinding.ScreenLayoutBinding
import coffee.fore2.fore.viewmodel.payments.GopaySharedViewModel
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.parcel.ImageLoader
import org.json.JSONObject
import payment.PaymentView

class CheckoutPaymentGopay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), PaymentView {

    // ViewBinding fields
    private val balanceText: TextView
    private val actionButton: ButtonIcon
    private val iconView: ImageView
    private val titleText: TextView
    private val actionLayout: RelativeLayout
    private val warningText: TextView
    private val statusIcon: ImageView
    private val helpText: TextView
    private val detailText: TextView
    private val containerView: View
    private val statusText: TextView
    private val priceText: TextView

    /**
     * Drawables and colours are resolved once, at construction, from the view's context. If
     * getDrawable returns null, setImageDrawable clears the status icon.
     */
    val iconWarningGrey: Drawable? = ContextCompat.getDrawable(context, R.drawable.fc_ic_warning_grey_12dp)
    val iconWarningRed: Drawable? = ContextCompat.getDrawable(context, R.drawable.fc_ic_warning_red_24dp)
    val colorRed: Int = ContextCompat.getColor(context, R.color.fc_red2)
    var colorGreen: Int = ContextCompat.getColor(context, R.color.fc_green)
    var colorGray: Int = ContextCompat.getColor(context, R.color.fc_neutral_blue)

    // Cached payment values, updated by setData() and the setters
    private var gopayConnected = false
    override var paymentMethodModel: PaymentMethodModel? = null
        private set
    /**
     * When true, the state comes from blocked and payLaterBalance alone; the link flag and cash
     * balance are not checked, and status labels use the pay-later string.
     */
    private var payLater = false
    /**
     * These public vars can be set directly, but the row reflects them only on the next setData
     * call, which recomputes the state from the cached fields.
     */
    var payLaterBalance: Double = 0.0
    var currentPrice: Double = 0.0
    var currentCredit: Double = 0.0
    private var blocked = false

    /**
     * valueString is what the help listener receives; NONE gives an empty string.
     */
    enum class HelpType(val valueString: String) {
        NONE(""),
        TOPUP("TOPUP"),
        HELPDESK("HELPDESK");

        companion object {
            @JvmField
            val typesString: Map<String, HelpType> = HelpType.values().associate { it.valueString to it }
        }
    }

    enum class GopayState {
        NOT_CONNECTED,
        SUFFICIENT,
        INSUFFICIENT_CASH,
        INSUFFICIENT_PAYLATER,
        INSUFFICIENT_ALL,
        BLOCKED
    }

    /**
     * Each state method sets it, and it is read at click time, so the help listener reports the
     * state shown most recently.
     */
    var helpType: HelpType = HelpType.NONE

    var gopaySharedViewModel: GopaySharedViewModel

    init {
        // Inflate layout
        val view = LayoutInflater.from(context).inflate(R.layout.screen_layout, this, false)
        addView(view)

        // Bind views
        val binding = ScreenLayoutBinding.bind(view)
        iconView = binding.recyclerList
        titleText = binding.titleText
        balanceText = binding.detailText
        warningText = binding.itemBinding
        actionLayout = binding.actionView
        statusIcon = binding.recyclerButton
        detailText = binding.scaleDetailText
        helpText = binding.pictureContainer
        actionButton = binding.button
        containerView = binding.buttonsContainer
        statusText = binding.scaleText
        priceText = binding.titleSubText

        // Initialize shared ViewModel scoped to activity
        val activity = context as FragmentActivity
        gopaySharedViewModel = ViewModelProviders.of(activity).get(GopaySharedViewModel::class.java)
    }

    override fun getView(): View
        = this

    fun setPayLater(payLater: Boolean) {
        this.payLater = payLater
    }

    fun setBlocked(blocked: Boolean) {
        this.blocked = blocked
    }

    override fun setData(JSONdata: JSONObject) {
        // Each key is read only if present, so a payload holding only "price" keeps the earlier
        // link, balance and blocked values. optBoolean yields false for a present non-boolean
        // value, and optDouble falls back to 0.0 for a non-numeric one.
        if (JSONdata.has("is_gopay_connected"))
            gopayConnected = JSONdata.optBoolean("is_gopay_connected")
        if (JSONdata.has("is_paylater_connected"))
            payLater = JSONdata.optBoolean("is_paylater_connected")
        if (JSONdata.has("gopay_balance"))
            currentCredit = JSONdata.optDouble("gopay_balance", 0.0)
        if (JSONdata.has("price"))
            currentPrice = JSONdata.optDouble("price", 0.0)
        if (JSONdata.has("paylater_balance"))
            payLaterBalance = JSONdata.optDouble("paylater_balance", 0.0)
        if (JSONdata.has("is_gopay_blocked"))
            blocked = JSONdata.optBoolean("is_gopay_blocked")

        // The link state must already be known at this point
        val linkState: Boolean = gopaySharedViewModel.accountLinked.value!!

        val status = determineGopayState(
            isLinked = gopayConnected,
            payLater = payLater,
            firstBalance = currentCredit,
            payLaterBalance = payLaterBalance,
            price = currentPrice,
            blocked = blocked
        )

        // Each state method rewrites visibilities, texts and helpType together, so the row
        // reflects only the latest status.
        when (status) {
            GopayState.NOT_CONNECTED -> setNotConnectedState()
            GopayState.BLOCKED -> setBlockedState()
            GopayState.INSUFFICIENT_CASH -> setInsufficientCashState()
            GopayState.INSUFFICIENT_PAYLATER -> setInsufficientPaylaterState()
            GopayState.INSUFFICIENT_ALL -> setInsufficientAllState()
            GopayState.SUFFICIENT -> setSufficientState()
        }
    }   // End of setData()

    /**
     * Clicks anywhere on the row reach the listener only when a model is set and actionButton is
     * VISIBLE. A new call replaces the old listener.
     */
    override fun setOnActionClickedListener(listener: (PaymentMethodModel?) -> Unit) {
        setOnClickListener {
            paymentMethodModel?.let { model ->
                if (actionButton.visibility == View.VISIBLE)
                    listener(model)
            }
        }
    }

    override fun setOnHelpClickedListener(listener: (PaymentMethodModel, String) -> Unit) {
        // The help string is read at click time, so it follows whichever state setData applied
        // last. With no model set, the click does nothing.
        helpText.setOnClickListener {
            paymentMethodModel?.let { model ->
                listener(model, this.helpType.valueString)
            }
        }
    }

    /**
     * Works like the generic row but writes the name to priceText. A null model hides only the
     * description line and leaves the earlier icon and name.
     */
    override fun setPaymentModel(model: PaymentMethodModel?) {
        paymentMethodModel = model

        if (model != null) {
            // Only show desc if desc is not empty
            titleText.apply {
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

            priceText.text = model.paymentName
            return
        }
        titleText.visibility = View.GONE
    }

    override fun setPaymentModelCheckout(model: PaymentMethodModel?) {
        paymentMethodModel = model

        titleText.visibility = View.GONE
        if (model != null) {
            // Load Gopay icon
            val imageRequest = ImageRequestBuilder()
            imageRequest.context(context)
            imageRequest.url(model.paymentAltImage)
            imageRequest.placeholder(R.drawable.fc_prolist_image_void)
            imageRequest.into(iconView)
            ImageLoader.load(imageRequest)

            // Set displayed text
            priceText.text = model.paymentName
        }
    }

    override fun setActionButtonVisibility(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        actionButton.visibility = visibility
    }

    /**
     * Determine the current Gopay state
     */
    private fun determineGopayState(
        isLinked: Boolean,
        payLater: Boolean,
        firstBalance: Double,
        payLaterBalance: Double,
        price: Double,
        blocked: Boolean
    ): GopayState = when {
        // Checks run in order and the first match wins. Without pay-later: unlinked gives
        // NOT_CONNECTED, then blocked gives BLOCKED, then cash is compared to price; balance 50000
        // with price 45000 gives SUFFICIENT, while balance 40000 gives INSUFFICIENT_CASH. With
        // pay-later, link and cash are not checked: blocked still wins, then payLaterBalance 30000
        // against price 45000 gives INSUFFICIENT_PAYLATER.
        !payLater && !isLinked -> GopayState.NOT_CONNECTED
        !payLater && blocked -> GopayState.BLOCKED
        // With >=, a balance exactly equal to the price counts as enough.
        !payLater && firstBalance >= price -> GopayState.SUFFICIENT
        !payLater -> GopayState.INSUFFICIENT_CASH
        blocked -> GopayState.BLOCKED
        payLaterBalance >= price -> GopayState.SUFFICIENT
        else -> GopayState.INSUFFICIENT_PAYLATER
    }

    /**
     * Shows the balance in green and hides the container, action layout and help link. helpType
     * becomes NONE, so help clicks report an empty string.
     */
    fun setSufficientState() {
        statusText.visibility = View.VISIBLE
        statusText.text = context.getString(if (payLater) R.string.gopay_paylater else R.string.gopay)
        warningText.visibility = View.GONE
        balanceText.visibility = View.VISIBLE
        helpText.visibility = View.GONE
        actionLayout.visibility = View.GONE
        helpType = HelpType.NONE
        balanceText.setTextColor(colorGreen)
        balanceText.text = CurrencyConfig.formatPrice(null, currentCredit)
        containerView.visibility = View.GONE
    }

    /**
     * With pay-later, the help link stays hidden and the detail text points to another method.
     * Otherwise the help link offers a top-up, and clicks report TOPUP.
     */
    fun setInsufficientCashState() {
        statusText.visibility = View.VISIBLE
        statusText.text = context.getString(if (payLater) R.string.gopay_paylater else R.string.gopay)
        warningText.visibility = View.GONE
        balanceText.visibility = View.VISIBLE
        helpText.visibility = if (payLater) View.GONE else View.VISIBLE
        actionLayout.visibility = View.VISIBLE
        helpType = HelpType.TOPUP
        balanceText.setTextColor(colorRed)
        detailText.setTextColor(colorRed)
        detailText.text = if (payLater) context.getString(R.string.gopay_top_up_other_method) else context.getString(R.string.cash_not_sufficient)
        statusIcon.setImageDrawable(iconWarningRed)
        helpText.text = context.getString(R.string.add_balance_lower_case)
        balanceText.text = CurrencyConfig.formatPrice(null, currentCredit)
        containerView.visibility = View.VISIBLE
    }

    /**
     * Hides the help link and sets helpType to NONE whatever payLater is. balanceText still
     * formats currentCredit, not payLaterBalance.
     */
    fun setInsufficientPaylaterState() {
        statusText.visibility = View.VISIBLE
        statusText.text = context.getString(if (payLater) R.string.gopay_paylater else R.string.gopay)
        warningText.visibility = View.GONE
        balanceText.visibility = View.VISIBLE
        helpText.visibility = View.GONE
        actionLayout.visibility = View.VISIBLE
        helpType = HelpType.NONE
        balanceText.setTextColor(colorRed)
        detailText.setTextColor(colorRed)
        detailText.text = context.getString(R.string.gopay_top_up_other_method)
        statusIcon.setImageDrawable(iconWarningRed)
        helpText.text = context.getString(R.string.add_balance_lower_case)
        balanceText.text = CurrencyConfig.formatPrice(null, currentCredit)
        containerView.visibility = View.VISIBLE
    }

    /**
     * Sets the same views and values as setInsufficientCashState.
     */
    fun setInsufficientAllState() {
        statusText.visibility = View.VISIBLE
        statusText.text = context.getString(if (payLater) R.string.gopay_paylater else R.string.gopay)
        warningText.visibility = View.GONE
        balanceText.visibility = View.VISIBLE
        helpText.visibility = if (payLater) View.GONE else View.VISIBLE
        actionLayout.visibility = View.VISIBLE
        helpType = HelpType.TOPUP
        balanceText.setTextColor(colorRed)
        detailText.setTextColor(colorRed)
        detailText.text = if (payLater) context.getString(R.string.gopay_top_up_other_method) else context.getString(R.string.cash_not_sufficient)
        statusIcon.setImageDrawable(iconWarningRed)
        helpText.text = context.getString(R.string.add_balance_lower_case)
        balanceText.text = CurrencyConfig.formatPrice(null, currentCredit)
        containerView.visibility = View.VISIBLE
    }

    /**
     * statusText stays visible but empty, and the balance is hidden. The help link asks the user
     * to contact support, and clicks report HELPDESK.
     */
    fun setBlockedState() {
        statusText.visibility = View.VISIBLE
        statusText.text = ""
        warningText.visibility = View.VISIBLE
        balanceText.visibility = View.GONE
        helpText.visibility = View.VISIBLE
        actionLayout.visibility = View.VISIBLE
        helpType = HelpType.HELPDESK
        detailText.setTextColor(colorRed)
        detailText.text = context.getString(R.string.gopay_blocked)
        statusIcon.setImageDrawable(iconWarningRed)
        helpText.text = context.getString(R.string.contact_support_team)
        balanceText.text = CurrencyConfig.formatPrice(null, currentCredit)
        containerView.visibility = View.VISIBLE
    }

    /**
     * Leaves only the not-connected label visible, hiding balance, help, action layout and
     * container. helpType becomes NONE.
     */
    fun setNotConnectedState() {
        statusText.visibility = View.VISIBLE
        statusText.text = context.getString(R.string.not_connected_caps)
        warningText.visibility = View.GONE
        balanceText.visibility = View.GONE
        helpText.visibility = View.GONE
        actionLayout.visibility = View.GONE
        helpType = HelpType.NONE
        balanceText.setTextColor(colorGreen)
        balanceText.text = context.getString(R.string.connect_lowercase)
        containerView.visibility = View.GONE
    }

}
