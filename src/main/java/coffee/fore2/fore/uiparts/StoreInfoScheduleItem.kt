/*
 * One day's row of a schedule, with a start text and an end text styled together. Two flags,
 * selected and active, plus an optional style from XML, decide the text appearance. Each setter
 * for a flag stores it and recomputes the appearance of both texts at once.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import binding.CardPriceInfoBinding
import coffee.fore2.fore.R
import coffee.fore2.fore.ThemeAttrIds
import androidx.core.widget.TextViewCompat

class StoreInfoScheduleItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val startView: TextView
    private val endView: TextView
    private var selected = false
    private var active = true

    /**
     * Resources.ID_NULL (0) means no style was configured, so the state-driven styling applies.
     */
    @StyleRes
    private var styleResId: Int = Resources.ID_NULL

    init {
        val binding =
            CardPriceInfoBinding.inflate(LayoutInflater.from(context), this, true)
        startView = binding.priceContentTitle
        endView = binding.priceContentValue

        var backgroundBool = false
        var activeAttribute = true

        if (attrs != null) {
            val styledAttributes =
                context.obtainStyledAttributes(attrs, ThemeAttrIds.StoreInfoScheduleItem, 0, 0)
            val startText = styledAttributes.getString(3)
            val endText = styledAttributes.getString(4)
            // Attribute indices are 0 for the style, 1 for selected, 2 for active, 3 for the start
            // text and 4 for the end text.
            backgroundBool = styledAttributes.getBoolean(1, false)
            activeAttribute = styledAttributes.getBoolean(2, true)
            styleResId = styledAttributes.getResourceId(0, Resources.ID_NULL)
            styledAttributes.recycle()
            startText?.also(this::setTextStartValue)
            endText?.also(this::setTextEndValue)
        }
        // Both flags are applied even without XML attributes, so a fresh row is styled as
        // unselected and active.
        setScheduleSelected(backgroundBool)
        setScheduleActive(activeAttribute)
    }

    /**
     * A configured style wins over state: the flags then never change the appearance, and the
     * colour stays ink.
     */
    private fun updateTextAppearance(@StyleRes resId: Int) {
        var styleRes = resId
        var colorRes = R.color.ink
        // Without a configured style the appearance follows the active and selected state
        if (styleRes <= Resources.ID_NULL) {
            // Inactive takes precedence: a row that is both inactive and selected gets inkDisabled
            // with the plain value style.
            if (!active) {
                colorRes = R.color.inkDisabled
                styleRes = R.style.TextAppearance_PriceContentValue
            } else if (selected) {
                styleRes = R.style.TextAppearance_PriceContentValueSelected
                colorRes = R.color.inkVibrant
            } else {
                styleRes = R.style.TextAppearance_PriceContentValue
            }
        }
        TextViewCompat.setTextAppearance(startView, styleRes)
        TextViewCompat.setTextAppearance(endView, styleRes)
        // The colour is set after the text appearance so that it overrides any colour the style
        // carries.
        val textColor = ContextCompat.getColor(context, colorRes)
        startView.setTextColor(textColor)
        endView.setTextColor(textColor)
    }

    fun setTextStartValue(value: String) {
        startView.text = value
    }

    fun setTextEndValue(value: String) {
        endView.text = value
    }

    fun setScheduleSelected(isSelected: Boolean) {
        this.selected = isSelected
        updateTextAppearance(styleResId)
    }

    fun setScheduleActive(isActive: Boolean) {
        this.active = isActive
        updateTextAppearance(styleResId)
    }

}
