/*
 * A card that shows the OVO cash balance from one OVO3CurrencyModel. The point label and value are
 * hidden at construction and nothing in this class shows them again. bind, or applyConfig, which
 * delegates to it, shows the cash row for a model and hides it for null.
 */
package coffee.fore2.fore.uiparts.payments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import bindings.OVO3CardBinding
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.payment.OVO3CurrencyModel
import app.format.CurrencyConfig

class OVO3Card @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CardView(context, attrs, defStyle) {

    val ovoCashLabel: TextView
    val ovoCashValue: TextView
    val ovoPointLabel: TextView
    val ovoPointValue: TextView

    init {
        val binding = OVO3CardBinding.inflate(LayoutInflater.from(context), this, true)

        ovoCashLabel = binding.ovoCashLabel
        ovoCashValue = binding.ovoCashValue
        ovoPointLabel = binding.ovoPointLabel
        ovoPointValue = binding.ovoPointValue


        // INVISIBLE rather than GONE, so the point row still takes its space in the layout.
        ovoPointLabel.visibility = View.INVISIBLE
        ovoPointValue.visibility = View.INVISIBLE
    }

    /**
     * A model flagged isError shows the disconnect string in place of an amount. A null model
     * hides the cash row but leaves its last text in place.
     */
    fun bind(item: OVO3CurrencyModel?) {
        if (item != null) {
            ovoCashLabel.visibility = View.VISIBLE
            ovoCashValue.visibility = View.VISIBLE
            ovoCashValue.text = if (item.isError) {
                context.getString(R.string.disconnect)
            } else {
                CurrencyConfig.formatPrice(null, item.amount)
            }
        } else {
            // INVISIBLE keeps the card's layout size stable when no model is given.
            ovoCashLabel.visibility = View.INVISIBLE
            ovoCashValue.visibility = View.INVISIBLE
        }
    }

    /** Shows the OVO cash currency given (see [bind]). */
    fun applyConfig(item: OVO3CurrencyModel?) = bind(item)

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
