/*
 * Checkout panel showing a discount title and an optional next-discount message. Each part's
 * visibility is derived from whether its text is empty, and setVisible hides the whole view.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.databinding.CheckoutDiscountInfoBinding
class CheckoutDiscountInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching, so init must add the root itself; without that addView nothing
     * would appear.
     */
    private val binding = CheckoutDiscountInfoBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    fun set(title: String, nextDiscountText: Spanned) {
        binding.apply {
            tvDiscountTitle.text = title
            tvDiscountInfo.apply {
                text = nextDiscountText
                // An empty Spanned hides the info line with GONE, so it takes no space.
                visibility = if (nextDiscountText.isNotEmpty()) View.VISIBLE else View.GONE
            }
            // The coach-mark container follows only the title. For example, set("", text) hides
            // the container even though the info text is non-empty.
            clCheckoutCoachMark.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    fun setVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
        visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
