/*
 * Shows a floating row with a product count and a price. Init inflates a fixed layout, requires
 * four children and keeps the two text views in fields. Afterwards, set writes both strings in one
 * call.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.CoachMarkInfoBinding
import views.ViewFinder

class HomeCheckoutFloat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    @JvmField
    val txtProductCount: TextView
    @JvmField
    val txtPrice: TextView

    init {
        val view = LayoutInflater.from(context).inflate(2131558671, this, false)
        addView(view)
        // Presence checks only: these views must exist with these types, but they are not kept.
        ViewFinder.findChild(2131362355, view) as ImageView? ?: throw missingView(view, 2131362355)
        ViewFinder.findChild(2131362812, view) as TextView? ?: throw missingView(view, 2131362812)
        val priceText = ViewFinder.findChild(2131364706, view) as TextView?
            ?: throw missingView(view, 2131364706)
        val productCountText = ViewFinder.findChild(2131364741, view) as TextView?
            ?: throw missingView(view, 2131364741)
        CoachMarkInfoBinding(view as LinearLayout, priceText, productCountText, 16)
        txtProductCount = productCountText
        txtPrice = priceText
    }

    /**
     * Both values arrive as final display text; nothing is parsed or formatted here.
     */
    fun set(productCount: String, price: String) {
        txtProductCount.text = productCount
        txtPrice.text = price
    }

    private fun missingView(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
