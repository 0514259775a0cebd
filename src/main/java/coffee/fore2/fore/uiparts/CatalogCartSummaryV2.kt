/*
 * Inflates catalog_cart_summary_v2 into this card to show an item count and a formatted price, and
 * passes click listeners to its inner layout. Unlike CatalogCartSummary, it has no clickable state
 * or colour switching, and only countText is public.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.databinding.CatalogCartSummaryV2Binding
import app.format.CurrencyConfig

class CatalogCartSummaryV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val catalogCartSummaryBinding: CatalogCartSummaryV2Binding
    private val layout: ConstraintLayout

    val countText: TextView
    private val priceText: TextView

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.catalog_cart_summary_v2, this, false
        )
        addView(view)

        catalogCartSummaryBinding = CatalogCartSummaryV2Binding.bind(view)

        layout = catalogCartSummaryBinding.parentLayout
        countText = catalogCartSummaryBinding.countText
        priceText = catalogCartSummaryBinding.priceText

        // Clears this outer card's own background so it does not draw behind the inflated layout.
        this.background = null
    }

    fun setData(count: Int, price: Double) {
        // Uses the cart_item_count_smaller template and replaces its literal {count} token, so
        // count 2 puts "2" in that place.
        countText.text = context.getString(R.string.cart_item_count_smaller).replace("{count}", count.toString())
        priceText.text = CurrencyConfig.formatPrice(null, price)
    }

    /**
     * Listeners are attached to the inner layout rather than to this card.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        layout.setOnClickListener(l)
    }

}
