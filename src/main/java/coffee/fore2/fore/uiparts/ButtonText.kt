/*
 * Wraps a platform Button inflated from one of two layouts, chosen once in init by the textStyle
 * attribute. Text, colour, caps, enabled state and click listeners are all forwarded to that inner
 * button. Listeners set through these methods therefore run on the inner button and never on the
 * frame itself.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import coffee.fore2.fore.R

class ButtonText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init from whichever layout was inflated; both layouts need a view with the id
     * button.
     */
    private val button: Button

    /** The button's label. */
    val text: CharSequence? get() = button.text

    fun setButtonText(text: String) {
        button.text = text
    }

    fun setButtonTextColor(color: Int) {
        button.setTextColor(color)
    }

    fun setButtonTextAllCaps(allCaps: Boolean) {
        button.isAllCaps = allCaps
    }

    fun setButtonEnabled(enabled: Boolean) {
        button.isEnabled = enabled
    }

    /**
     * Overridden so the listener lands on the inner button, which receives the taps, rather than
     * on this frame.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        button.setOnClickListener(listener)
    }

    /**
     * Lambda form; whatever the listener returns is ignored.
     */
    fun setOnClickListener(listener: (View) -> Any?) {
        button.setOnClickListener { listener(it) }
    }

    companion object {
        const val NO_RESOURCE = 0
    }

    init {
        val labels: String?
        val enabled: Boolean
        val textCap: Boolean
        val textStyle: Int
        val defaultTextStyle = 0

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.ButtonText, 0, 0)

            textStyle = if (a.hasValue(R.styleable.ButtonText_textStyle))
                a.getInt(R.styleable.ButtonText_textStyle, defaultTextStyle)
            else defaultTextStyle

            // A label that is absent or read as null stays null, leaving the layout's own text in
            // place.
            labels = if (a.hasValue(R.styleable.ButtonText_text)) a.getString(R.styleable.ButtonText_text)
            else null

            enabled = if (a.hasValue(R.styleable.ButtonText_is_enabled)) a.getBoolean(R.styleable.ButtonText_is_enabled, true)
            else true

            textCap = if (a.hasValue(R.styleable.ButtonText_all_caps_text)) a.getBoolean(R.styleable.ButtonText_all_caps_text, true)
            else true


            a.recycle()
        } else {
            labels = null
            textStyle = defaultTextStyle
            textCap = true
            enabled = true
        }

        // textStyle 0 (the default) picks primary_button; any other value, such as 1, picks
        // secondary_button.
        val b: View = if (textStyle == 0) LayoutInflater.from(context).inflate(R.layout.primary_button, this, true)
        else LayoutInflater.from(context).inflate(R.layout.secondary_button, this, true)

        button = b.findViewById(R.id.button)

        if (labels != null) {
            setButtonText(labels)
        }

        // Caps and enabled both default to true when their attributes are absent.
        setButtonTextAllCaps(textCap)

        setButtonEnabled(enabled)
    }
}
