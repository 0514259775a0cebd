/*
 * Rounded card button whose colours come from one of two types. Type 0 is the confirm look:
 * filled, with colours set by its enabled flag through setConfirmButtonEnabled. Any other type
 * gives the outlined secondary look. The init block reads the type, label and text size from XML
 * attributes, then applies them through the same setters callers use.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.databinding.ButtonRotundoBinding

class ButtonRounded @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val enabledTextColor = context.resources.getColor(R.color.colorWhite)
    private val disabledTextColor = context.resources.getColor(R.color.textDisabledButtons)
    private val disabledColor = context.resources.getColor(R.color.disabledButton)
    private val enabledColor = context.resources.getColor(R.color.fillButtons)
    private val secondaryColor = context.resources.getColor(R.color.primaryColor)

    private val binding = ButtonRotundoBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Clicks are handled on rparent, whose isEnabled is what the type setters change.
     */
    fun setButtonClickListener(l: (View) -> Unit) = binding.rparent.setOnClickListener { l(it) }

    fun setTextSize(value: Float) {
        binding.buttonRounded.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
    }

    fun setButtonText(text: String) {
        binding.buttonRounded.text = text
    }

    /**
     * The enabled argument is used only for type 0. Other types are always left enabled, with a
     * colorWhite fill and primaryColor stroke and text.
     */
    fun setButtonType(type: Int, enabled: Boolean = true) {
        if (type == 0) setConfirmButtonEnabled(enabled) else {
            binding.rparent.run {
                setCardBackgroundColor(enabledTextColor)
                setStrokeColor(secondaryColor)
                binding.buttonRounded.setTextColor(secondaryColor)
                isEnabled = true
            }
        }
    }

    /**
     * Stroke and fill share one colour: enabled gives fillButtons on both, disabled gives
     * disabledButton on both. The text switches between colorWhite and textDisabledButtons.
     */
    fun setConfirmButtonEnabled(enabled: Boolean) {
        val color = if (enabled) enabledColor else disabledColor
        binding.rparent.run {
            setStrokeColor(color)
            setCardBackgroundColor(if (enabled) enabledColor else disabledColor)
            binding.buttonRounded.setTextColor(if (enabled) enabledTextColor else disabledTextColor)
            isEnabled = enabled
        }
    }

    companion object {
        const val NO_RESOURCE = 0
    }

    init {
        val defaultLabels = ""
        val defaultTextSize = context.resources.getDimension(R.dimen.text_medium)
        val defaultButtonType = 0

        val labels: String
        var textSize: Float = defaultTextSize
        var buttonType: Int

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RoundButton, 0, 0)

            buttonType = if (a.hasValue(R.styleable.RoundButton_button_type)) a.getInt(R.styleable.RoundButton_button_type, defaultButtonType)
            else defaultButtonType
            // Out-of-range types are coerced to 1, so button_type 5 or -2 both give the secondary
            // look.
            if (buttonType > 1 || buttonType < 0) buttonType = 1

            labels = if (a.hasValue(R.styleable.RoundButton_round_label)) a.getString(R.styleable.RoundButton_round_label) ?: defaultLabels
            else defaultLabels

            // Sizes are in pixels, matching setTextSize's COMPLEX_UNIT_PX; the 14 fallback applies
            // only inside getDimensionPixelSize.
            if (a.hasValue(R.styleable.RoundButton_text_size)) textSize = a.getDimensionPixelSize(R.styleable.RoundButton_text_size, 14).toFloat()

            a.recycle()
        } else {
            labels = defaultLabels
            textSize = defaultTextSize
            buttonType = defaultButtonType
        }

        // The type is applied with enabled left at its default of true, so a type 0 button from
        // XML starts enabled.
        setButtonType(buttonType)
        setButtonText(labels)
        setTextSize(textSize)
    }

}
