/*
 * A product card reused to show one reviewed product. It inflates the product card layout and
 * removes the CardView background. It exposes its image, name, badge and price views under
 * review-oriented alias getters. placeholderRes holds the products_placeholder drawable id,
 * exposed again as placeholder.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import coffee.fore2.fore.R
import databinding.ProductCardBinding

class ReviewResultProduct
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CardView(context, attrs, defStyleAttr) {

    val placeholderRes = R.drawable.products_placeholder

    private val image: ImageView

    private val title: TextView

    private val badge: ImageView

    private val price: TextView

    // The names the review result list uses: the badge holds the review's thumb icon and the price
    // line its label.
    val placeholder: Int get() = placeholderRes
    val productImage: ImageView get() = image
    val productName: TextView get() = title
    val reviewIcon: ImageView get() = badge
    val reviewText: TextView get() = price

    init {
        ProductCardBinding.inflate(LayoutInflater.from(context), this, true).apply {
            image = ivImage
            title = tvName
            price = tvPrice
            badge = ivBadge
            // Here background resolves to this card, not to the binding, so the CardView's own
            // background is removed.
            background = null
        }
    }

}
