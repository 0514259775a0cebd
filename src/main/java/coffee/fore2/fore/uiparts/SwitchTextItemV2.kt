/*
 * The same switch row as SwitchTextItem, with an added subtitle line that is shown only while it
 * has text. The views are bound first and the switchTitleV2 and switchSubtileV2 attributes are
 * read afterwards, so both setters can run inside init.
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
import coffee.fore2.fore.databinding.BarSwitchTextItemV2Binding
import app.model.ViewData

class SwitchTextItemV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val titleView: TextView
    val switchView: Switch
    private val subtitleView: TextView

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.bar_switch_text_item_v2, this, false)
        addView(root)
        val binding = BarSwitchTextItemV2Binding.bind(root)
        titleView = binding.titleView
        switchView = binding.labelImageView
        subtitleView = binding.subtitle

        var titleText: String? = null
        var subtitleText = ""

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SwitchTextItemV2, defaultValue, defaultValue)

            // The fallback makes titleText non-null whenever attributes exist, so a missing title
            // attribute clears the layout's title text; only a view built without attributes keeps
            // it.
            titleText = a.getString(R.styleable.SwitchTextItemV2_switchTitleV2) ?: ""
            subtitleText = a.getString(R.styleable.SwitchTextItemV2_switchSubtileV2) ?: ""

            a.recycle()
        }
        if (titleText != null) setText(titleText)
        // This always runs, so the subtitle starts hidden unless the attribute supplies text,
        // including for views built in code.
        setSubtitle(subtitleText)
    }

    fun setSubtitle(text: String) {
        // An empty text hides the view; a later non-empty call sets the text and shows the view
        // again.
        if (text.isNotEmpty()) {
            subtitleView.text = text
            subtitleView.visibility = View.VISIBLE
        } else {
            subtitleView.visibility = View.GONE
        }
    }

    fun setText(text: String) {
        titleView.text = text
    }

    fun setSwitchChecked(checked: Boolean) {
        switchView.isChecked = checked
    }

    fun setSwitchOnClickListener(callback: (View) -> Unit) {
        // This replaces any earlier listener; setSwitchChecked changes the state without calling
        // it.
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
