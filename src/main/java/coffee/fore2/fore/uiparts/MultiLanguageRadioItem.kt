/*
 * A row view with a radio button and two text lines, inflated into itself from
 * SelectCountryItemBinding. Its first content comes from two XML string attributes. Later content
 * comes from a model passed to setDataAndUpdateView. Both the row container and the radio button
 * forward clicks to the same handler.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.ThemeAttrIds
import coffee.fore2.fore.databinding.SelectCountryItemBinding
import app.model.MultiLanguageRadioItemModel

class MultiLanguageRadioItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_STATE
) : ConstraintLayout(context, attrs, defStyle) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    private val container: ConstraintLayout
    private val secondaryText: TextView
    private val primaryText: TextView
    private val radioButton: RadioButton

    /**
     * Holds the model currently shown. It is always set in init, so it is never uninitialised.
     */
    var data: MultiLanguageRadioItemModel

    init {
        val binding = SelectCountryItemBinding.inflate(LayoutInflater.from(context), this, true)
        container = binding.root
        radioButton = binding.radioButton
        primaryText = binding.languageName
        secondaryText = binding.countryName
        val primary: String?
        val secondary: String?
        if (attrs != null) {
            // Reads string indices 0 and 1 of the styleable array. The typed array is recycled
            // once apply returns.
            context.obtainStyledAttributes(attrs, ThemeAttrIds.multiLanguageRadioItem, 0, 0).apply {
                primary = getString(0)
                secondary = getString(1)
            }.recycle()
        } else {
            // Built from code with no attributes, so both texts start empty.
            primary = null
            secondary = null
        }
        // Missing attributes become empty strings. The first two model fields both take the
        // primary text, and the row starts unchecked.
        data = MultiLanguageRadioItemModel(primary ?: "", primary ?: "", secondary ?: "", false)
        primaryText.text = primary ?: ""
        secondaryText.text = data.countryInitial
        radioButton.isChecked = data.isChecked
    }

    /**
     * Replaces the whole model and refreshes all three child views from it. The primary line shows
     * country.
     */
    fun setDataAndUpdateView(data: MultiLanguageRadioItemModel) {
        this.data = data
        primaryText.text = this.data.country
        secondaryText.text = this.data.countryInitial
        radioButton.isChecked = this.data.isChecked
    }

    /**
     * Each child gets its own listener wrapping the same callback and this row, so either tap
     * reports this row.
     */
    fun setOnClickCallback(callback: (MultiLanguageRadioItem) -> Unit) {
        container.setOnClickListener(MultiLanguageRadioClickListener(callback, this, 0))
        radioButton.setOnClickListener(MultiLanguageRadioClickListener(callback, this, 1))
    }

    /**
     * Takes a Kotlin function, so it does not override View.setOnClickListener. Each child keeps
     * one click listener, so calling this replaces any set by setOnClickCallback.
     */
    fun setOnClickListener(l: (View) -> Unit) {
        container.setOnClickListener { l(it) }
        radioButton.setOnClickListener { l(it) }
    }
}
