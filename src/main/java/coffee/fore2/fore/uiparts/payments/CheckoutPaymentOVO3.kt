/*
 * A LinearLayout payment row that renders a wallet as one of six OvoState layouts, each drawn by
 * its own set*State method and chosen by refreshState. setData takes JSON payloads in parts. An
 * optional point toggle, cash and point balances, a cart block and a recalculation block each
 * update the row. The cart block sets state from connection, token and sufficiency flags, and it
 * caches the parsed cart so a later recalculation payload can redraw the balances. The state
 * methods read pointEnabled, so a toggle received earlier shapes every later redraw. The stored
 * PaymentMethodModel feeds the action and help listeners.
 */
package coffee.fore2.fore.uiparts.payments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import utils.CartOrderPaymentParser
import coffee.fore2.fore.databinding.CheckoutPaymentOvo3Binding
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.PaymentMethodModel
import androidx.core.content.ContextCompat
import app.format.CurrencyConfig.Companion.formatPrice
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import java.text.NumberFormat
import java.util.Locale
import app.parcel.ImageLoader
import org.json.JSONObject
import payment.PaymentView

class CheckoutPaymentOVO3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PaymentView {
    /**
     * Attached to this view, so getView returning this exposes the inflated content.
     */
    private val binding = CheckoutPaymentOvo3Binding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Only this class assigns state. init draws the matching NOT_CONNECTED layout, so the view
     * never starts undrawn.
     */
    private var state: OvoState = OvoState.NOT_CONNECTED
    // States in which the cart's cash and point values are not applied
    private val allowedStates = listOf(OvoState.NOT_CONNECTED, OvoState.PAYMENT_TOKEN_INVALID, OvoState.BLOCKED)
    /**
     * Read by both click listeners. Only setPaymentModel assigns it.
     */
    override var paymentMethodModel: PaymentMethodModel? = null

    val pointString: String = context.getString(R.string.ovo_points)
    val iconWarningGrey = ContextCompat.getDrawable(context, R.drawable.ic_exclamation_circle_blue)
    val iconWarningRed = ContextCompat.getDrawable(context, R.drawable.ic_exclamation_circle_red)
    val colorRed = ContextCompat.getColor(context, R.color.orange_input_border)
    var colorGreen = ContextCompat.getColor(context, R.color.input_border)
    var colorGray = ContextCompat.getColor(context, R.color.cardColor)
    /**
     * Defaults to true and stays at the last ovo_enable_point value across payloads. When false,
     * the connected state layouts keep cashRow and radioButton hidden.
     */
    private var pointEnabled = true
    /** The last cart block, parsed; it comes in an earlier payload than the recalculation. */
    private var lastCartData: coffee.fore2.fore.data.model.payment.OVO3CartModel? = null

    /**
     * setData never assigns BLOCKED. INSUFFICIENT_ALL comes only from a recalculation payload.
     */
    enum class OvoState {
        NOT_CONNECTED, PAYMENT_TOKEN_INVALID, SUFFICIENT, INSUFFICIENT_CASH, INSUFFICIENT_ALL, BLOCKED
    }

    init {
        setNotConnectedState()
    }

    /**
     * The set*State methods draw a layout but do not change state, so callers assign state first
     * and then call this.
     */
    private fun refreshState() {
        when (state) {
            OvoState.NOT_CONNECTED -> {
                setNotConnectedState()
            }
            OvoState.PAYMENT_TOKEN_INVALID -> {
                setTokenInvalidState()
            }
            OvoState.SUFFICIENT -> {
                setSufficientState()
            }
            OvoState.INSUFFICIENT_CASH -> {
                setInsufficientCashState()
            }
            OvoState.INSUFFICIENT_ALL -> {
                setInsufficientAllState()
            }
            OvoState.BLOCKED -> {
                setBlockedState()
            }
        }
    }

    /**
     * The error branch sets gray text. The success branch leaves the colour alone, so cashText
     * keeps the colour the current state layout gave it.
     */
    private fun setCashValue(cashError: Boolean, ovoCash: Double) {
        if (cashError) {
            binding.cashText.text = context.getString(R.string.ovo_cash_empty)
            binding.cashText.setTextColor(colorGray)
        } else {
            binding.cashText.text = formatPrice(null, ovoCash)
        }
    }

    /**
     * NumberFormat uses Indonesian grouping, so 12500 points display as "12.500". On error the row
     * shows placeholder text in gray instead.
     */
    private fun setPointValue(ovoPoint: Int, pointError: Boolean) {
        if (pointError) {
            binding.pointText.text = context.getString(R.string.ovo_points_empty)
            binding.pointText.setTextColor(colorGray)
        } else {
            val indonesia = Locale("in", "ID")
            val formatter = NumberFormat.getIntegerInstance(indonesia)
            formatter.maximumFractionDigits = 0
            val formatted = formatter.format(ovoPoint)
            binding.pointText.text = formatted
        }
    }

    override fun setActionButtonVisibility(visibility: Boolean) {
        binding.infoButton.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * Hides the cash row and the radio button and disables it. Calling this directly does not
     * change state, so a later refreshState redraws the previous layout.
     */
    fun setBlockedState() {
        binding.headerText.text = ""
        binding.divider.visibility = View.VISIBLE
        binding.hintText.visibility = View.VISIBLE
        binding.cashText.visibility = View.GONE
        binding.cashRow.visibility = View.GONE
        binding.radioButton.visibility = View.GONE
        binding.footerText.visibility = View.VISIBLE
        binding.helpLayout.visibility = View.VISIBLE
        binding.messageText.setTextColor(colorGray)
        binding.radioButton.isEnabled = false
        binding.messageText.text = context.getString(R.string.ovo_blocked)
        binding.statusIcon.setImageDrawable(iconWarningGrey)
        binding.footerText.text = context.getString(R.string.ovo_rules_help)
    }

    /**
     * Each key is handled on its own and in this order: toggle, cash, point, cart, recalculate. A
     * single payload can hold several of them, and a later block can overwrite what an earlier one
     * drew.
     */
    override fun setData(JSONdata: JSONObject) {
        val recalculate = JSONdata.optBoolean("ovo_points")
        val cartJson = JSONdata.optJSONObject("ovo_cart_data")
        // getBoolean throws if the value is not a boolean. Hiding happens at once, without a state
        // redraw.
        if (JSONdata.has("ovo_enable_point")) {
            pointEnabled = JSONdata.getBoolean("ovo_enable_point")
            if(!pointEnabled) {
                binding.radioButton.visibility = View.GONE
                binding.cashRow.visibility = View.GONE
            }
        }
        // A missing ovo_cash_value shows as 0.0. A missing error flag counts as no error.
        if (JSONdata.has("ovo_cash")) {
            val obj = JSONdata.getJSONObject("ovo_cash")
            val cash = obj.optDouble("ovo_cash_value", 0.0)
            val cashError = obj.optBoolean("ovo_cash_error")
            setCashValue(cashError, cash)
        }
        if (JSONdata.has("ovo_point")) {
            val obj = JSONdata.getJSONObject("ovo_point")
            val point = obj.optInt("ovo_value")
            val pointError = obj.optBoolean("ovo_point_error")
            setPointValue(point, pointError)
        }
        // The cart block is cached before state is derived. Checks run in priority order, so a
        // connected user with a valid token who lacks sufficient funds ends up in
        // INSUFFICIENT_CASH.
        if (cartJson != null) {
            val cartData = CartOrderPaymentParser.parseOvoCart(cartJson).also { lastCartData = it }
            if (!cartData.userConnected) {
                state = OvoState.NOT_CONNECTED
            } else if(!cartData.paymentTokenValid) {
                state = OvoState.PAYMENT_TOKEN_INVALID
            } else if (cartData.sufficient) {
                state = OvoState.SUFFICIENT
            } else {
                state = OvoState.INSUFFICIENT_CASH
            }
            // The redraw comes before the balances, so the gray error colour set in setCashValue
            // and setPointValue wins over the state colours.
            refreshState()
            // Balances from the cart are written only for connected states, where they are
            // visible.
            if (!allowedStates.contains(state)) {
                setCashValue(!cartData.cashConnected, cartData.userCash)
                setPointValue(cartData.userPoints, !cartData.pointsConnected)
            }
        }
        // Ignored while not connected, token invalid or blocked. For example, with new price
        // 50000, cash 30000 and points 15000: when ovo_points is true, 50000 > 45000 gives
        // INSUFFICIENT_ALL; when it is false, 50000 > 30000 gives INSUFFICIENT_CASH.
        if (JSONdata.has("ovo_recalculate")) {
            val obj = JSONdata.getJSONObject("ovo_recalculate")
            if (!allowedStates.contains(state)) {
                val appliedTotal = obj.optDouble("ovo_new_price", 0.0)
                val cashApplied = obj.optDouble("ovo_cash_value", 0.0)
                val pointApplied = obj.optInt("ovo_value")
                if (obj.optBoolean("ovo_points")) {
                    // pointApplied is an Int, added to the Double cash before the comparison.
                    state = if (appliedTotal > cashApplied.plus(pointApplied)) {
                        OvoState.INSUFFICIENT_ALL
                    } else {
                        OvoState.SUFFICIENT
                    }
                } else {
                    state = if (appliedTotal > cashApplied) {
                        OvoState.INSUFFICIENT_CASH
                    } else {
                        OvoState.SUFFICIENT
                    }
                }
                refreshState()
                // The redraw reset the text colours, so the cached cart balances are applied again
                // to restore the error grays. This is skipped if no cart block has arrived yet.
                lastCartData?.let {
                    setCashValue(!it.cashConnected, it.userCash)
                    setPointValue(it.userPoints, !it.pointsConnected)
                }
            }
        }
    }

    /**
     * Both amounts turn red, and the radio button is grayed and disabled, so points cannot be
     * chosen.
     */
    fun setInsufficientAllState() {
        binding.headerText.text = context.getString(R.string.payment_type)
        binding.divider.visibility = View.VISIBLE
        binding.hintText.visibility = View.GONE
        binding.cashText.visibility = View.VISIBLE
        binding.cashRow.visibility = if (pointEnabled) View.VISIBLE else View.GONE
        binding.radioButton.visibility = if (pointEnabled) View.VISIBLE else View.GONE
        binding.footerText.visibility = View.VISIBLE
        binding.helpLayout.visibility = View.VISIBLE
        binding.cashText.setTextColor(colorRed)
        binding.pointText.setTextColor(colorRed)
        binding.radioButton.setTextColor(colorGray)
        binding.radioButton.isEnabled = false
        binding.messageText.setTextColor(colorRed)
        binding.messageText.text = context.getString(R.string.ovo_insufficent_all)
        binding.statusIcon.setImageDrawable(iconWarningRed)
        binding.footerText.text = context.getString(R.string.ovo_insufficent_help)
    }

    /**
     * Only cash turns red. Points stay green and the radio button stays enabled, so the user can
     * still choose to use points.
     */
    fun setInsufficientCashState() {
        binding.headerText.text = context.getString(R.string.payment_type)
        binding.divider.visibility = View.VISIBLE
        binding.hintText.visibility = View.GONE
        binding.cashText.visibility = View.VISIBLE
        binding.cashRow.visibility = if (pointEnabled) View.VISIBLE else View.GONE
        binding.radioButton.visibility = if (pointEnabled) View.VISIBLE else View.GONE
        binding.footerText.visibility = View.VISIBLE
        binding.helpLayout.visibility = View.VISIBLE
        binding.cashText.setTextColor(colorRed)
        binding.pointText.setTextColor(colorGreen)
        binding.radioButton.setTextColor(colorGreen)
        binding.radioButton.isEnabled = true
        binding.messageText.setTextColor(colorRed)
        binding.messageText.text = context.getString(R.string.ovo_insufficent_cash)
        binding.statusIcon.setImageDrawable(iconWarningRed)
        binding.footerText.text = context.getString(R.string.ovo_insufficent_help)
    }

    /**
     * Only the header remains visible. cashText gets the not-connected text even though it is
     * hidden.
     */
    fun setNotConnectedState() {
        binding.headerText.text = context.getString(R.string.connect_ovo)
        binding.divider.visibility = View.GONE
        binding.hintText.visibility = View.GONE
        binding.cashText.visibility = View.GONE
        binding.cashRow.visibility = View.GONE
        binding.footerText.visibility = View.GONE
        binding.helpLayout.visibility = View.GONE
        binding.radioButton.visibility = View.GONE
        binding.cashText.text = context.getString(R.string.not_connected)
        binding.cashText.setTextColor(colorGreen)
        binding.pointText.setTextColor(colorGreen)
        binding.radioButton.setTextColor(colorGreen)
        binding.radioButton.isEnabled = true
    }

    /**
     * The whole row is clickable. The listener fires only once a model has been stored.
     */
    override fun setOnActionClickedListener(listener: (item: PaymentMethodModel?) -> Unit) {
        this.setOnClickListener {
            paymentMethodModel?.let { listener(it) }
        }
    }

    /**
     * Sends the stored model and a fixed help string from resources. It does nothing until a model
     * is stored.
     */
    override fun setOnHelpClickedListener(listener: (item: PaymentMethodModel, description: String) -> Unit) {
        binding.helpLayout.setOnClickListener {
            paymentMethodModel?.let { listener(it, context.getString(R.string.online_payment_help)) }
        }
    }

    /**
     * Loads paymentAltImage into the logo with a placeholder drawable, and puts paymentName in
     * balanceText. A null item only hides the description.
     */
    override fun setPaymentModel(item: PaymentMethodModel?) {
        paymentMethodModel = item
        item?.let {
            val text = it.paymentDesc
            if (!text.isNullOrBlank()){
                binding.nameText.visibility = View.VISIBLE
                binding.nameText.setText(text)
            }else{
                binding.nameText.visibility = View.GONE
            }
            val imageRequest = ImageRequestBuilder()
            imageRequest.context(context)
            imageRequest.data(it.paymentAltImage)
            imageRequest.placeholder(R.drawable.ic_ovo)
            imageRequest.target(binding.logoImage)
            ImageLoader.load(imageRequest)
            binding.balanceText.text = it.paymentName
        } ?: run {
            binding.nameText.visibility = View.GONE
        }
    }

    /**
     * Unlike setPaymentModel, this leaves paymentMethodModel unchanged, so the listeners keep
     * using any model stored earlier.
     */
    override fun setPaymentModelCheckout(item: PaymentMethodModel?) {
        binding.nameText.visibility = View.GONE
        item?.let {
            val imageRequest = ImageRequestBuilder()
            imageRequest.context(context)
            imageRequest.data(it.paymentAltImage)
            imageRequest.placeholder(R.drawable.ic_ovo)
            imageRequest.target(binding.logoImage)
            ImageLoader.load(imageRequest)
            binding.balanceText.text = it.paymentName
        }
    }

    /**
     * Shows no divider, footer or help link, and all texts are green. cashRow and radioButton
     * still follow pointEnabled.
     */
    fun setSufficientState() {
        binding.headerText.text = context.getString(R.string.payment_type)
        binding.divider.visibility = View.GONE
        binding.hintText.visibility = View.GONE
        binding.cashText.visibility = View.VISIBLE
        binding.cashRow.visibility = if (pointEnabled) View.VISIBLE else View.GONE
        binding.radioButton.visibility = if (pointEnabled) View.VISIBLE else View.GONE
        binding.footerText.visibility = View.GONE
        binding.helpLayout.visibility = View.GONE
        binding.cashText.setTextColor(colorGreen)
        binding.pointText.setTextColor(colorGreen)
        binding.radioButton.setTextColor(colorGreen)
        binding.radioButton.isEnabled = true
    }

    /**
     * Hides all balance rows. The header and the hidden cashText both show the cash label string.
     */
    fun setTokenInvalidState() {
        binding.headerText.text = context.getString(R.string.ovo_cash)
        binding.divider.visibility = View.GONE
        binding.hintText.visibility = View.GONE
        binding.cashText.visibility = View.GONE
        binding.cashRow.visibility = View.GONE
        binding.footerText.visibility = View.GONE
        binding.helpLayout.visibility = View.GONE
        binding.radioButton.visibility = View.GONE
        binding.cashText.text = context.getString(R.string.ovo_cash)
        binding.cashText.setTextColor(colorGray)
        binding.pointText.setTextColor(colorGreen)
        binding.radioButton.setTextColor(colorGreen)
        binding.radioButton.isEnabled = true
    }

    override fun getView(): View {
        return this
    }
}
