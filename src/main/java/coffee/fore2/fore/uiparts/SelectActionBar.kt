/*
 * A horizontal bar that pairs a radio button with a text action, inflated from a layout and filled
 * from optional XML attributes. After construction, callers set texts, the checked state and two
 * click listeners, one per control. The setters only forward to the two views and keep no state of
 * their own.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import coffee.fore2.fore.databinding.LayoutPrimaryOptionActionBinding
import coffee.fore2.fore.R
import coffee.fore2.fore.ThemeAttrIds

class SelectActionBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_MODE
) : FrameLayout(context, attrs, defStyleAttr) {
    private val radioButton: RadioButton
    private val actionButton: TextView

    init {
        val layoutInflater = LayoutInflater.from(context)
        // The layout is inflated with attachToRoot false and then added by hand, so the bar's
        // child is the inflated root that the binding is bound to.
        val selfView = layoutInflater.inflate(R.layout.layout_primary_option_action, this, false)
        addView(selfView)
        val binding = LayoutPrimaryOptionActionBinding.bind(selfView)
        radioButton = binding.uiPartsRadioButtonView
        actionButton = binding.uiPartsTextActionView
        if (attrs != null) {
            // Index 0 of this attribute set gives the radio text and index 1 the action text.
            // Absent attributes read as null and leave the layout's own text untouched.
            val styledAttrs = context.obtainStyledAttributes(attrs, ThemeAttrIds.SelectActionBar, 0, 0)
            val radioText = styledAttrs.getString(0)
            val actionText = styledAttrs.getString(1)
            // The array is recycled before the setters run; both strings are already copied into
            // locals, so nothing reads it afterwards.
            styledAttrs.recycle()
            if (radioText != null) setRadioText(radioText)
            if (actionText != null) setActionText(actionText)
        }
    }

    fun setActionOnClickListener(listener: (View) -> Unit) {
        actionButton.setOnClickListener(listener)
    }

    fun setActionText(value: String) {
        actionButton.text = value
    }

    fun setRadioChecked(isChecked : Boolean) {
        radioButton.isChecked = isChecked
    }

    fun setRadioOnClickListener(listener: (View) -> Unit) {
        radioButton.setOnClickListener(listener)
    }

    fun setRadioText(value: String) {
        radioButton.text = value
    }

    companion object {
        private const val DEFAULT_MODE = 0
    }
}
