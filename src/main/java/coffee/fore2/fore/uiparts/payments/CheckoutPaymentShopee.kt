/*
 * Renders the ShopeePay option in checkout as one of three states: not connected, enough balance,
 * or not enough balance. Callers first give it a PaymentMethodModel, through setPaymentModel or
 * setPaymentModelCheckout, to fill the name, icon and subtitle. They then push checkout JSON
 * through setData. setData merges those keys into the connection flag, balance and price that
 * persist on the view, picks a ShopeeState and hands it to applyState. applyState then sets the
 * visibility, colours and texts of the bound views. A click on the row passes the stored model
 * back to the caller.
 */
package coffee.fore2.fore.uiparts.payments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import bindings.ShopeePaymentViewBinding
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.data.model.payment.ShopeeCartModel
import coffee.fore2.fore.uiparts.ButtonIcon
import app.format.CurrencyConfig
import app.parcel.ImageLoader
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import org.json.JSONObject
import paymentview.PaymentView
import androidx.core.content.ContextCompat

class CheckoutPaymentShopee @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), PaymentView {

    private var paymentModel: PaymentMethodModel? = null
    /**
     * Persists across setData calls: it changes only when shopee_connected or
     * shopee_paylater_connected is present, so a payload without either keeps the previous value.
     */
    private var connected = false
    /**
     * Like currentCredit, this keeps its last value when a later payload omits its key, so
     * comparisons may mix figures from different calls.
     */
    var currentPrice = 0.0
    var currentCredit = 0.0

    private val nameLabel: TextView
    private val balanceValue: TextView
    private val balanceContainer: LinearLayout
    private val insufficientLabel: TextView
    private val subtitleView: TextView
    private val iconView: ImageView
    private val actionButton: ButtonIcon
    private val warningIcon: ImageView
    private val statusText: TextView
    private val titleView: TextView
    private val separatorView: View

    /**
     * Resolved in init. colorGray is not read anywhere in this class.
     */
    var colorGreen = 0
    var colorGray = 0
    val colorRed = ContextCompat.getColor(context, R.color.red_danger)
    val iconWarningRed = ContextCompat.getDrawable(context, R.drawable.baseline_error_24)

    enum class ShopeeState { NOT_CONNECTED, SUFFICIENT, INSUFFICIENT }

    init {
        colorGreen = ContextCompat.getColor(context, R.color.green_success)
        colorGray = ContextCompat.getColor(context, R.color.grey_fore)

        val binding = ShopeePaymentViewBinding.inflate(LayoutInflater.from(context), this, true)

        nameLabel = binding.paymentName
        balanceValue = binding.balanceValue
        balanceContainer = binding.balanceContainer
        insufficientLabel = binding.allotedSeat
        subtitleView = binding.paymentDesc
        iconView = binding.paymentIcon
        actionButton = binding.indexIndicator
        warningIcon = binding.warningIcon
        statusText = binding.statusValue
        titleView = binding.paymentTitle
        separatorView = binding.tabsScroll
    }

    fun setBlocked(blocked: Boolean) {
    }

    override val paymentMethodModel: PaymentMethodModel? get() = paymentModel

    /**
     * Always hides the subtitle, unlike setPaymentModel. A null model only clears the stored model
     * and leaves the name and icon from the previous call.
     */
    override fun setPaymentModelCheckout(model: PaymentMethodModel?) {
        paymentModel = model
        subtitleView.visibility = View.GONE
        model?.let { pm ->
            ImageLoader.load(
                ImageRequestBuilder().apply {
                    context = getContext()
                    url = pm.paymentAltImage
                    placeholderRes = R.drawable.ic_fork
                    target = iconView
                }
            )

            nameLabel.text = pm.paymentName
        }
    }

    override fun getView(): View = this

    /**
     * A null model hides the subtitle but leaves the name and icon already shown.
     */
    override fun setPaymentModel(model: PaymentMethodModel?) {
        paymentModel = model
        model?.let {
            if (it.paymentDesc.isNullOrBlank()) {
                subtitleView.visibility = View.GONE
            } else {
                subtitleView.visibility = View.VISIBLE
                subtitleView.text = it.paymentDesc
            }

            ImageLoader.load(
                ImageRequestBuilder().apply {
                    context = getContext()
                    url = it.paymentAltImage
                    placeholderRes = R.drawable.ic_fork
                    target = iconView
                }
            )

            nameLabel.text = it.paymentName
        } ?: run {
            subtitleView.visibility = View.GONE
        }
    }

    /**
     * Reads keys in a fixed order, so later keys win. shopee_paylater_connected overrides both the
     * pay-later flag from checkout data and shopee_connected. shopee_paylater_balance overrides
     * shopee_balance in currentCredit.
     */
    override fun setData(JSONdata: JSONObject) {
        var shopeeData: ShopeeCartModel? = null
        var error = false
        // Pay later starts from the checkout data's flag and may be overridden below
        var isShopeePayLater = false

        if (JSONdata.has("shopee_checkout_data")) {
            val shopeeJson: JSONObject = JSONdata.optJSONObject("shopee_checkout_data")
            isShopeePayLater = shopeeJson.optBoolean("is_paylater", false)
            shopeeData = ShopeeCartModel(
                shopeeJson.optBoolean("service_connected"),
                shopeeJson.optBoolean("user_connected"),
                shopeeJson.optDouble("user_balance", 0.0),
                shopeeJson.optDouble("balance_cost", 0.0),
                shopeeJson.optBoolean("is_sufficient"),
                shopeeJson.optBoolean("available"),
                shopeeJson.optDouble("user_spay_later_balance", 0.0),
                isShopeePayLater,
            )
        }

        // A user_connected of false in the checkout data forces NOT_CONNECTED, whatever
        // shopee_connected says.
        if (shopeeData != null && !shopeeData.userConnected) {
            error = true
        }

        if (JSONdata.has("shopee_connected")) {
            connected = JSONdata.optBoolean("shopee_connected")
        }

        if (JSONdata.has("shopee_balance")) {
            currentCredit = JSONdata.optDouble("shopee_balance", 0.0)
        }

        // Overwrites connected as well, so a payload with shopee_connected true and
        // shopee_paylater_connected false ends up NOT_CONNECTED.
        if (JSONdata.has("shopee_paylater_connected")) {
            isShopeePayLater = JSONdata.optBoolean("shopee_paylater_connected")
            connected = isShopeePayLater
        }

        if (JSONdata.has("shopee_paylater_balance")) {
            currentCredit = JSONdata.optDouble("shopee_paylater_balance", 0.0)
        }

        if (JSONdata.has("price")) {
            currentPrice = JSONdata.optDouble("price", 0.0)
        }

        // For example, connected with no error and not pay later, with is_sufficient false,
        // currentCredit 20000 and price 25000: 20000 < 25000 gives INSUFFICIENT. In pay-later
        // mode, a user_spay_later_balance of 30000 would give SUFFICIENT even with a credit of
        // 20000.
        val nextState = if (error || !connected) ShopeeState.NOT_CONNECTED else {
            if (isShopeePayLater) {
                // Without checkout data, the pay-later balance counts as 0.0, so only
                // currentCredit can make it sufficient.
                if ((shopeeData?.sPaylaterBalance ?: 0.0) >= currentPrice || currentCredit >= currentPrice) ShopeeState.SUFFICIENT else ShopeeState.INSUFFICIENT
            } else {
                // The server's is_sufficient flag alone is enough, so SUFFICIENT can hold even
                // when currentCredit is below currentPrice.
                if ((shopeeData != null && shopeeData.isSufficient) || currentCredit >= currentPrice) ShopeeState.SUFFICIENT else ShopeeState.INSUFFICIENT
            }
        }

        applyState(nextState, isShopeePayLater)
    }

    override fun setOnHelpClickedListener(listener: (PaymentMethodModel, String) -> Unit) {}

    override fun setActionButtonVisibility(visible: Boolean) {
        actionButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setOnActionClickedListener(listener: (PaymentMethodModel?) -> Unit) {
        // paymentModel is read when the click happens, so a model set after this call is the one
        // reported.
        setOnClickListener {
            listener.invoke(paymentModel)
        }
    }

    private fun applyState(state: ShopeeState, isPayLater: Boolean) {
        when (state) {
            ShopeeState.NOT_CONNECTED -> {
                titleView.text = context.getString(R.string.connect_shopee_pay)

                separatorView.visibility = View.GONE
                insufficientLabel.visibility = View.GONE
                balanceValue.visibility = View.GONE
                balanceContainer.visibility = View.GONE
                // Colour and text go onto balanceValue even though it has just been hidden, so
                // they only show if a later state makes it visible again.
                balanceValue.setTextColor(colorGreen)
                balanceValue.text = context.getString(R.string.tap_icon_to_connect)
            }

            ShopeeState.SUFFICIENT -> setSufficientState(isPayLater)

            ShopeeState.INSUFFICIENT -> setInsufficientState(isPayLater)

        }
    }

    /**
     * Shows currentCredit in green, with the balance container and separator hidden. The title
     * switches to the pay-later string when isPayLater is true.
     */
    private fun setSufficientState(isPayLater: Boolean) {
        val titleRes = if (isPayLater) R.string.shopee_paylater_payment else R.string.shopee

        titleView.text = context.getString(titleRes)

        separatorView.visibility = View.GONE
        insufficientLabel.visibility = View.GONE
        balanceValue.visibility = View.VISIBLE

        balanceContainer.visibility = View.GONE
        balanceValue.setTextColor(colorGreen)
        // Displays currentCredit, the last balance key read, even when SUFFICIENT came from the
        // checkout data's pay-later balance or is_sufficient.
        balanceValue.text = CurrencyConfig.formatPrice(null, currentCredit)
    }

    /**
     * Makes the separator and balance container visible, turns the balance red, and fills the
     * status line with the warning icon and a balance or pay-later message chosen by isPayLater.
     */
    private fun setInsufficientState(isPayLater: Boolean) {
        val titleRes = if (isPayLater) R.string.shopee_paylater_payment else R.string.shopee

        titleView.text = context.getString(titleRes)

        separatorView.visibility = View.VISIBLE
        insufficientLabel.visibility = View.GONE
        balanceValue.visibility = View.VISIBLE

        balanceContainer.visibility = View.VISIBLE
        balanceValue.setTextColor(colorRed)
        val text = if (isPayLater) R.string.sufficient_paylater else R.string.sufficient_balance
        warningIcon.setImageDrawable(iconWarningRed)
        statusText.setTextColor(colorRed)
        statusText.text = context.getString(text)
        balanceValue.text = CurrencyConfig.formatPrice(null, currentCredit)
    }
}
