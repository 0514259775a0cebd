/*
 * Inflates catalog_cart_summary into this card to show an item count and a formatted price, and
 * sends taps to the inner layout. setCardClickable switches both clickability and the background
 * colour between selected and unselected. The class is open, so subclasses can override setData.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import coffee.fore2.fore.R
import coffee.fore2.fore.databinding.CatalogCartSummaryBinding
import app.format.CurrencyConfig

open class CatalogCartSummary @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val catalogCartSummaryBinding: CatalogCartSummaryBinding
    val cardView: CardView
    val layout: ConstraintLayout

    val countText: TextView
    val priceText: TextView
    val actionButton: ImageView

    private val selectedColor: Int = ContextCompat.getColor(context, R.color.catalog_cart_card_selected)
    private val unselectedColor: Int = ContextCompat.getColor(context, R.color.catalog_cart_card_unselected)

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.catalog_cart_summary, this, false
        )
        addView(view)

        catalogCartSummaryBinding = CatalogCartSummaryBinding.bind(view)

        cardView = catalogCartSummaryBinding.root
        layout = catalogCartSummaryBinding.parentLayout
        countText = catalogCartSummaryBinding.countText
        priceText = catalogCartSummaryBinding.priceText
        actionButton = catalogCartSummaryBinding.actionButton

        // Clears the outer card's background, so only the inner card's colour, set by
        // setCardClickable, shows.
        this.background = null
    }

    fun setCardClickable(clickable: Boolean) {
        layout.isClickable = clickable
        cardView.setCardBackgroundColor(if (clickable) {
            selectedColor
        } else {
            unselectedColor
        })
    }

    open fun setData(count: Int, price: Double) {
        // The literal {count} token in the string resource is replaced, so count 3 puts "3" in
        // that place.
        countText.text = context.getString(R.string.cart_item_count).replace("{count}", count.toString())
        priceText.text = CurrencyConfig.formatPrice(null, price)
    }

    /**
     * Android's setOnClickListener also makes the layout clickable, so after attaching a listener,
     * call setCardClickable(false) to turn clicks back off.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        layout.setOnClickListener(l)
    }

}
