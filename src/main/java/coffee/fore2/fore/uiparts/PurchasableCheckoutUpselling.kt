/*
 * Shows an upsell card with a header, a price line and an amount, and passes taps on the card to
 * the caller. The price is formatted with IDRFormat and put into a template's "{price}"
 * placeholder, while the amount is shown formatted on its own.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.databinding.PurchasableCheckoutUpsellingBinding
import currency.IDRFormat

class PurchasableCheckoutUpselling @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val priceText: TextView
    private val amountText: TextView
    private val button: CardView
    private val header: TextView

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        val myView =
            PurchasableCheckoutUpsellingBinding.inflate(LayoutInflater.from(context), this, true)
        priceText = myView.textPrice
        amountText = myView.textAmount
        button = myView.cardUpselling
        header = myView.textHeader
    }

    fun setHeader(header:String){
        this.header.text = header
    }

    fun setText(price:Double, amount:Double){
        // The template text is set as a plain String without parseHtml, unlike the checkout
        // notification, so any tags in it are shown as written.
        val priceString = resources.getString(2132019315).replace("{price}", IDRFormat(price))

        priceText.text = priceString

        val amountValue = IDRFormat(amount)

        amountText.text = amountValue
    }

    /**
     * Only the card gets the listener, not the whole view. A second call replaces the first
     * listener, because a View keeps one click listener.
     */
    fun setButtonOnClickListener(l: (View) -> Unit){
        val onClickListener = View.OnClickListener { l(it) }
        button.setOnClickListener(onClickListener)
    }
}
