/*
 * Compound view that inflates its layout once in init and exposes the inner views as Java-visible
 * fields. A caller then passes a LeftRightTextModel to setDataAndUpdateView. That method restyles
 * both texts and, from the model's flags, shows or hides the dotted line, the struck-through
 * discount text and the coupon icon.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import androidx.core.content.ContextCompat
import coffee.fore2.fore.databinding.LeftRightTextItemBinding
import html.HtmlUtils
import app.model.LeftRightTextModel
import colors.ColorResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

class LeftRightTextItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    @JvmField
    val leftTextView: TextView

    @JvmField
    val rightTextView: TextView

    @JvmField
    val dottedLineView: View

    @JvmField
    val discountTextView: TextView

    @JvmField
    val discountContainer: LinearLayout

    @JvmField
    val couponImageView: ImageView

    /**
     * Inflates without attaching, then adds the binding root as a child of this layout itself.
     */
    init {
        val binding = LeftRightTextItemBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        leftTextView = binding.tvUsername
        rightTextView = binding.tvLocation
        dottedLineView = binding.view
        discountTextView = binding.tvDiscount
        discountContainer = binding.containerDiscount
        couponImageView = binding.ivCoupon
    }

    /**
     * Applies every field of data in place, so calling it again rebinds the row: text, style,
     * size, colour and visibilities are all set on each call.
     */
    fun setDataAndUpdateView(data: LeftRightTextModel) {
        if (data != null) {
            leftTextView.run {
                text = if (data.isLeftHtml){
                    HtmlUtils.fromHtml(data.leftText)
                } else {
                    data.leftText
                }
                // The text appearance is applied before size and colour because an appearance
                // style can carry its own size and colour, which would otherwise override the
                // model's values.
                TextViewCompat.setTextAppearance(this, data.leftStyleId)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, data.leftSize)
                setTextColor(ContextCompat.getColor(this@LeftRightTextItem.context, data.leftColorId))
            }

            rightTextView.run {
                text = data.rightText
                TextViewCompat.setTextAppearance(this, data.rightStyleId)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, data.rightSize)
                setTextColor(ContextCompat.getColor(this@LeftRightTextItem.context, data.rightColorId))
            }

            // The dotted line shows only for summary rows.
            val visibility = if (data.isSummary) VISIBLE else GONE
            dottedLineView.visibility = visibility

            // The drawable is swapped on every bind, whether or not the line is visible.
            val resId = if (data.useSmallDotted) R.drawable.dotted_line_small else R.drawable.dotted_line
            dottedLineView.background = ResourcesCompat.getDrawable(context.resources, resId, null)

            // When a discount is present, this replaces the colour set from rightColorId: orange
            // if the item is free, black otherwise. With blank discount text the model's colour
            // stays.
            if (data.rightDiscountText.isNotBlank()) {
                val colorId = if (data.isFree) R.color.orange else R.color.black
                rightTextView.setTextColor(ColorResources.getColor(context.resources, colorId))
            }

            // Blank or whitespace-only discount text hides the whole discount container.
            discountContainer.visibility = if (data.rightDiscountText.isBlank()) View.GONE else View.VISIBLE
            discountTextView.run {
                text = data.rightDiscountText
                // ORing the flag keeps the existing paint flags, and repeat binds leave it
                // unchanged. The discount text always renders struck through.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            // The coupon icon appears only for the exact, case-sensitive tag "subscription".
            couponImageView.visibility = if (data.tag == "subscription") View.VISIBLE else View.GONE
        }
    }
}
