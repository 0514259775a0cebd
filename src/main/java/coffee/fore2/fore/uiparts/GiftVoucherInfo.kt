/*
 * Builds a card from the budget_card layout that shows a voucher's name, its amount as a formatted
 * price and a separate styled info line. Callers set the name and amount together through setData,
 * and the info text on its own through setInfoText.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import coffee.fore2.fore.R
import app.format.CurrencyConfig
import databinding.BudgetCardBinding

class GiftVoucherInfo @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attributeSet, defStyle) {

    private val nameView: TextView
    private val amountView: TextView
    private val infoView: TextView

    init {
        val layout = R.layout.budget_card
        val view = LayoutInflater.from(context).inflate(layout, this, false)
        addView(view)
        val binding = BudgetCardBinding.bind(view)
        nameView = binding.voucherTitle
        amountView = binding.voucherAmount
        infoView = binding.voucherCountdown
    }

    /**
     * Overwrites both name and amount on each call; the amount goes through
     * CurrencyConfig.formatPrice with a null first argument.
     */
    fun setData(voucherName: String, amount: Double) {
        nameView.text = voucherName
        amountView.text = CurrencyConfig.formatPrice(null, amount)
    }

    fun setInfoText(info: Spanned) {
        infoView.text = info
    }
}
