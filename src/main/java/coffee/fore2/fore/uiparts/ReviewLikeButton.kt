/*
 * A like/dislike button made of an icon and a label, set up from XML attributes and coloured by
 * selection state. Init inflates the layout and reads rate, label and both colours from the
 * ReviewLikeButtonView attributes, falling back to the property initialisers. For DISLIKE it flips
 * the icon vertically, then calls setState(false) so the button starts unselected. Later, callers
 * change the look only through setState; changing rate or label after construction does not update
 * the views.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.withStyledAttributes
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.ProductRate
import databinding.FragmentDefaultBinding

class ReviewLikeButton
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    var rate: ProductRate = ProductRate.LIKE

    var label: String = ""

    var selectedColor: Int = ContextCompat.getColor(context, R.color.rating)

    var unselectedColor: Int = ContextCompat.getColor(context, R.color.gray)

    private var text: TextView

    private var icon: ImageView

    init {
        FragmentDefaultBinding.inflate(LayoutInflater.from(context), this, true).apply {
            icon = ivIcon
            text = tvText
        }

        attrs?.let {
            context.withStyledAttributes(it, R.styleable.ReviewLikeButtonView) {
                // If the attribute is absent, rate.intValue (LIKE's value) is looked up. An int
                // with no matching ProductRate entry yields DISLIKE, not the LIKE default.
                rate = ProductRate.typeInt[getInt(
                    R.styleable.ReviewLikeButtonView_rate, rate.intValue
                )] ?: ProductRate.DISLIKE
                label = getString(R.styleable.ReviewLikeButtonView_text) ?: ""
                selectedColor = getColor(R.styleable.ReviewLikeButtonView_selectedColor, selectedColor)
                unselectedColor = getColor(R.styleable.ReviewLikeButtonView_unselectedColor, unselectedColor)
            }
        }

        if (rate == ProductRate.DISLIKE) {
            // Shows the same drawable mirrored upside down, so one icon serves both rates.
            icon.scaleY = -1f
        }
        text.text = label
        setState(false)
    }

    // Applies one colour to both the icon tint and the label. The colour fields are read at call
    // time, so changing selectedColor or unselectedColor takes effect on the next call.
    fun setState(isSelected: Boolean) {
        val color = if (isSelected) selectedColor else unselectedColor
        icon.setColorFilter(color)
        text.setTextColor(color)
    }
}
