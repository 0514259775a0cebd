/*
 * A ConstraintLayout that inflates a title and a Switch from one layout and exposes setters for
 * the title text and for the switch's state, visibility and click handling; the title can also
 * come from the switchTitle XML attribute at construction.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.databinding.BarSwitchTextItemBinding
import app.model.ViewData

class SwitchTextItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val titleView: TextView
    val switchView: Switch

    init {
        var titleText: String? = null
        if (attrs != null) {
            // Passing 0 for both the default style attribute and the default style resource means
            // only values from the XML or its style are read.
            val a = context.obtainStyledAttributes(attrs, R.styleable.SwitchTextItem, defaultValue, defaultValue)
            if (a.hasValue(R.styleable.SwitchTextItem_switchTitle)) {
                titleText = a.getString(R.styleable.SwitchTextItem_switchTitle)
            }
            a.recycle()
        }
        val root = LayoutInflater.from(context).inflate(R.layout.bar_switch_text_item, this, false)
        addView(root)
        val binding = BarSwitchTextItemBinding.bind(root)
        switchView = binding.labelImageView
        titleView = binding.titleView
        // Without the attribute, the title keeps whatever text the layout file gives it.
        if (titleText != null) setText(titleText)
    }

    fun setText(text: String) {
        titleView.text = text
    }

    fun setSwitchChecked(checked: Boolean) {
        switchView.isChecked = checked
    }

    fun setSwitchOnClickListener(callback: (View) -> Unit) {
        // This replaces any listener set earlier, and setSwitchChecked changes the state without
        // calling it, so only taps reach the callback.
        switchView.setOnClickListener {
            callback(it)
        }
    }

    fun setViewByData(data: ViewData) {
        // Binding from view data is not available for this item; always throws.
        throw NullPointerException()
    }

    fun setSwitchVisibility(value: Int) {
        switchView.visibility = value
    }

    companion object {
        private const val defaultValue = 0
    }
}
