/*
 * A card that shows a wallet balance and, when enabled, a paylater balance. loadBalance first
 * draws the values held in ExperimentFlags, then sends a GET to one of two paths chosen by a
 * feature flag. The response is routed through ResponseListener and ResultHandler to a
 * ButtonCallback bound to this card. showBalance is the only method that sets the card's
 * visibility and texts, so stored and fetched values are drawn the same way.
 */
package coffee.fore2.fore.uiparts.payments

import app.ui.adapters.ResultHandler
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import api.ApiRequest
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.screens.ButtonCallback
import coffee.fore2.fore.network.EndpointManager
import coffee.fore2.fore.databinding.CardItemBinding
import app.format.CurrencyConfig
import app.network.handlers.ResponseListener
import app.wallet.ExperimentFlags

class ShopeeCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    val shopeeBalanceLabel: TextView
    val shopeeBalance: TextView
    val shopeeLayout: LinearLayout
    val verticalDivider: View

    val paylaterLayout: LinearLayout
    val paylaterBalanceText: TextView

    init {
        val layout = LayoutInflater.from(context).inflate(R.layout.card_item, this, false)
        addView(layout)
        val binding = CardItemBinding.bind(layout)
        shopeeBalanceLabel = binding.shopeeBalanceLabel
        shopeeBalance = binding.shopeeBalance
        shopeeLayout = binding.shopeeLayout
        verticalDivider = binding.verticalDivider
        paylaterLayout = binding.paylaterLayout
        paylaterBalanceText = binding.paylaterBalanceText
    }

    /**
     * The paylater column and the divider are toggled together, so the divider never shows without
     * the column.
     */
    private fun setHasPaylater(hasPaylater: Boolean) {
        paylaterLayout.visibility = if (hasPaylater) VISIBLE else GONE
        verticalDivider.visibility = if (hasPaylater) VISIBLE else GONE
    }

    /** Shows the balances again (see [loadBalance]). */
    fun refresh() = loadBalance()

    /**
     * Each call sends a new request; nothing here cancels or deduplicates earlier ones.
     */
    fun loadBalance() {
        // Show the stored balances, then request the current ones
        showBalance(
            shopeeEnabled = ExperimentFlags.shopeeEnabled,
            paylaterEnabled = ExperimentFlags.paylaterEnabled,
            balance = ExperimentFlags.shopeeBalance,
            paylaterBalance = ExperimentFlags.paylaterBalance,
        )

        val onComplete = ButtonCallback(this, 3)
        // Example: with "shopee_snap" enabled the path is "shopee-pay/snap/balance", otherwise
        // "shopee-pay/balance".
        val useSnap = FeatureFlags.isFlagEnabled("shopee_snap")
        val callback = ResultHandler(onComplete, 14)

        val url = if (useSnap) {
            "shopee-pay/snap/balance"
        } else {
            "shopee-pay/balance"
        }
        ApiRequest(RequestMethod.GET, url).apply {
            setListener(ResponseListener(callback))
            // The request is only queued when EndpointManager.apiClient is non-null; otherwise it is skipped with no
            // error.
            EndpointManager.apiClient?.add(this)
        }
    }

    /** The same as [showBalance], as the balance result callback calls it. */
    fun updateBalance(walletEnabled: Boolean, walletLinked: Boolean, balance: Double, debt: Double) =
        showBalance(walletEnabled, walletLinked, balance, debt)

    /**
     * The wallet row uses INVISIBLE rather than GONE, so it keeps its space. The balance text is
     * written even while the row is hidden. Example: true, false, 25000, 800 shows the formatted
     * 25000, hides the paylater column and the divider, and leaves the old paylater text
     * untouched.
     */
    fun showBalance(shopeeEnabled: Boolean, paylaterEnabled: Boolean, balance: Double, paylaterBalance: Double) {
        shopeeLayout.visibility = if (shopeeEnabled) VISIBLE else INVISIBLE
        setHasPaylater(shopeeEnabled && paylaterEnabled)
        shopeeBalance.text = CurrencyConfig.formatPrice(null, balance)
        if (shopeeEnabled && paylaterEnabled) {
            paylaterBalanceText.text = CurrencyConfig.formatPrice(null, paylaterBalance)
        }
    }
}
