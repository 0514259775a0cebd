/*
 * A card that shows the GoPay balance and, when GoPayLater is active, its balance or an inactive
 * label. It starts with both values blank and hidden. refreshBalance pulls the enabled flag and
 * both balances from GopayHandler, then sets visibility before text. setBalance only replaces the
 * GoPay value text, without changing what is visible.
 */
package coffee.fore2.fore.uiparts.payments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import coffee.fore2.fore.databinding.GopayCardBinding
import coffee.fore2.fore.R
import app.format.CurrencyConfig
import androidx.core.content.ContextCompat
import app.wallet.GopayHandler

class GopayCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : CardView(context, attrs, defStyle) {
    val gopayValue: TextView
    val gopayLabel: TextView
    val paylaterValue: TextView
    val paylaterLabel: TextView
    val paylaterContainer: LinearLayout
    val separator: View

    var colorGreen = ContextCompat.getColor(context, R.color.green_text)
    var colorGray = ContextCompat.getColor(context, R.color.grey_fore)

    init {
        val binding = GopayCardBinding.inflate(LayoutInflater.from(context), this, true)

        gopayValue = binding.gopayValue
        gopayLabel = binding.gopayLabel
        paylaterValue = binding.paylaterValue
        paylaterLabel = binding.paylaterLabel
        paylaterContainer = binding.paylaterContainer
        separator = binding.separator

        gopayValue.text = ""
        paylaterValue.text = ""
        // Starts hidden until refreshBalance reports GoPay as enabled.
        setBalanceView(false)
    }

    /**
     * The GoPay label and value use INVISIBLE, which keeps their space so the card keeps its
     * height. The pay-later container and separator use GONE, which removes them. Both show only
     * when GoPay is active and payLaterOption.active is true.
     */
    private fun setBalanceView(activeGopay: Boolean) {
        gopayLabel.visibility = if (activeGopay) View.VISIBLE else View.INVISIBLE
        gopayValue.visibility = if (activeGopay) View.VISIBLE else View.INVISIBLE
        paylaterContainer.visibility =
            if (activeGopay && GopayHandler.payLaterOption.active) View.VISIBLE else View.GONE
        separator.visibility =
            if (activeGopay && GopayHandler.payLaterOption.active) View.VISIBLE else View.GONE
    }

    /** Shows [label] as the GoPay balance. */
    fun setBalance(label: String) {
        gopayValue.text = label
    }

    /** Shows [amount] as the GoPay balance, in the active currency. */
    fun setBalance(amount: Int) {
        // The Int is widened to Double for formatPrice, so 15000 is formatted as 15000.0.
        gopayValue.text = CurrencyConfig.formatPrice(null, amount.toDouble())
    }

    fun refreshBalance() {
        setBalanceView(GopayHandler.isEnabled())
        gopayValue.text = CurrencyConfig.formatPrice(null, GopayHandler.getGopayBalance())

        // Sets the pay-later text and colour even when the container stays GONE because GoPay
        // itself is disabled.
        if (GopayHandler.payLaterOption.active) {
            paylaterValue.setTextColor(colorGreen)
            paylaterValue.text =
                CurrencyConfig.formatPrice(null, GopayHandler.getPayLaterBalance())
        } else {
            paylaterValue.setTextColor(colorGray)
            paylaterValue.text = context.getString(R.string.inactive)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
