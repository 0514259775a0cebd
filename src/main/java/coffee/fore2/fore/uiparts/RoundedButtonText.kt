/*
 * A FrameLayout that wraps a single Button inflated from one of two layouts. It routes text,
 * enabled state, caps mode, text colour and click listeners to that button. Init reads the
 * RoundedButtonText attributes: a style of 0, or no style, picks style1, and any other value picks
 * style2; text, enabled and all-caps are applied after inflation. Both setOnClickListener
 * overloads attach to the inner button, and buttonText and buttonColor read and write through it.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import coffee.fore2.fore.R

class RoundedButtonText
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    private val button: Button

    companion object {
        /**
         * The style value that selects rounded_text_button_style1; it is also used when the
         * attribute is missing.
         */
        const val defaultStyle = 0
    }

    init {
        var resId = defaultStyle
        var text: String? = null
        var enabled = true
        var isAllCapsText = false

        attrs?.let {
            val ta =
                context.obtainStyledAttributes(attrs, R.styleable.RoundedButtonText, 0, 0)
            if (ta.hasValue(R.styleable.RoundedButtonText_roundedText_style)) {
                resId =
                    ta.getInt(R.styleable.RoundedButtonText_roundedText_style, defaultStyle)
            }
            if (ta.hasValue(R.styleable.RoundedButtonText_buttonText_value)) {
                text = ta.getString(R.styleable.RoundedButtonText_buttonText_value)
            }
            if (ta.hasValue(R.styleable.RoundedButtonText_buttonText_enabled)) {
                enabled =
                    ta.getBoolean(R.styleable.RoundedButtonText_buttonText_enabled, enabled)
            }
            // A present attribute is read with a default of true. If it is absent, the flag stays
            // false, and setButtonTextAllCaps(false) below overrides whatever caps setting the
            // layout had.
            if (ta.hasValue(R.styleable.RoundedButtonText_buttonText_isAllCapsMode)) {
                isAllCapsText =
                    ta.getBoolean(R.styleable.RoundedButtonText_buttonText_isAllCapsMode, true)
            }
            // Runs after every read; the TypedArray is not used again after this.
            ta.recycle()
        }
        // Only 0 picks style1; for example, a style of 1 or 2 both pick style2.
        val roundedButtonStyle =
            if (resId == 0) R.layout.rounded_text_button_style1 else R.layout.rounded_text_button_style2
        val view =
            LayoutInflater.from(context).inflate(roundedButtonStyle, this, true)
        // Both style layouts need a Button with id text_button for this lookup to fill the field.
        button = view.findViewById(R.id.text_button)
        // If no text attribute was given, the layout's own button text is kept.
        text?.let {
            setButtonText(it)
        }
        setButtonTextAllCaps(isAllCapsText)
        setButtonEnabled(enabled)
    }


    fun setButtonText(text: String) {
        button.text = text
    }

    // When at is given, it also becomes the text colour. Without it, only isEnabled changes and
    // the current colour stays.
    fun setButtonEnabled(enabled: Boolean, at: Int? = null) {
        button.isEnabled = enabled
        at?.let {
            setButtonTextColor(at)
        }
    }

    fun setButtonTextAllCaps(isAllCapsText: Boolean) {
        button.isAllCaps = isAllCapsText
    }

    private fun setButtonTextColor(at: Int) {
        button.setTextColor(at)
    }

    // This overload takes a Kotlin lambda. Like the override below, it attaches to the inner
    // button, not to the frame itself.
    fun setOnClickListener(listener: (View) -> Unit) {
        button.setOnClickListener(listener)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        button.setOnClickListener(l)
    }

    /** The button's text. */
    var buttonText: String
        get() = button.text.toString()
        // The JVM setter gets a different name because the default name would have the same
        // signature as setButtonText(String).
        @JvmName("assignButtonText")
        set(value) = setButtonText(value)

    /** The button's text colour. */
    var buttonColor: Int
        get() = button.currentTextColor
        set(value) = setButtonTextColor(value)
}
