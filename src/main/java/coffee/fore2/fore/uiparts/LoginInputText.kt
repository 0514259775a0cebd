/*
 * A titled text input with an icon whose colors and visibility follow its enabled state, its focus
 * and its text. XML attributes read in init seed the title, placeholder, content, enabled flag,
 * input type, single-line mode, length limit and icon, and refreshState then sets the look.
 * ViewTextWatcher and ViewFocusListener are attached to the inner input, each given this view. The
 * container passes focusability, clickability and focus listeners on to that input.
 * onAfterTextChanged is a PublishSubject, so subscribers see only changes made after they
 * subscribe.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import coffee.fore2.fore.databinding.LoginInputTextBinding
import coffee.fore2.fore.R
import coffee.fore2.fore.ThemeAttrIds
import coffee.fore2.fore.screens.ViewFocusListener
import io.reactivex.rxjava3.subjects.PublishSubject
import textwatchers.ViewTextWatcher

class LoginInputText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = defaultValue) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: LoginInputTextBinding = LoginInputTextBinding.inflate(LayoutInflater.from(context), this, true)
    private val iconView = binding.icon
    private val titleView = binding.title
    private val input = binding.input
    /**
     * The enabled state uses main_color and the disabled state uses main_30_opacity_color.
     * refreshState picks between these color and tint pairs.
     */
    private val enabledColor = context.getColor(R.color.main_color)
    private val enabledTint = context.getColorStateList(R.color.main_color)
    private val disabledColor = context.getColor(R.color.main_30_opacity_color)
    private val disabledTint = ResourcesCompat.getColorStateList(context.resources, R.color.main_30_opacity_color, context.theme)
    private val errorColor = context.getColor(R.color.error_color)
    private val errorTint = context.getColorStateList(R.color.error_color)
    private val successColor = context.getColor(R.color.success_color)

    companion object {
        const val defaultValue = 0
    }

    /**
     * Emits the text after every change; a focus change only refreshes the look (see
     * ViewFocusListener).
     */
    val onAfterTextChanged = PublishSubject.create<android.text.Editable>()!!

    /**
     * The setter writes the hint at once, but refreshState clears the hint again while the input
     * is focused or filled.
     */
    var placeholder: String = ""
        set(value) {
            input.hint = value
            field = value
        }

    /**
     * Rebuilds the filter array so that at most one LengthFilter exists, and keeps all other
     * filters. For example, setting 10 and then 0 first caps input at 10 characters and then
     * removes the cap, because a value of 0 or below adds no filter.
     */
    var maxLength: Int = 0
        set(value) {
            field = value

            val newFilters = arrayListOf<InputFilter>()
            for (filter in input.filters) {
                if (filter !is InputFilter.LengthFilter) {
                    newFilters.add(filter)
                }
            }
            if (value > 0) {
                newFilters.add(InputFilter.LengthFilter(value))
            }

            input.filters = newFilters.toTypedArray()
        }

    /**
     * Only refreshState reads this value, to choose the icon tint. Setting it does not refresh the
     * view, so the new value shows after the next refreshState call.
     */
    var minLength: Int = 0

    var title: String
        get() = titleView.text.toString()
        set(value) { titleView.text = value }

    var content: String
        get() = input.text.toString()
        set(value) { input.setText(value) }

    init {
        // These defaults apply when no attribute set is passed: empty texts, enabled, single line,
        // no length cap and the ic_double_arrows icon. An input type of -1 keeps the type set in
        // the layout.
        var placeholderValue = ""
        var contentValue = ""
        var titleValue = ""
        var enabledValue = true
        var inputTypeValue = -1
        var singleLineValue = true
        var maxLengthValue = 0
        var icon: Drawable? = context.getDrawable(R.drawable.ic_double_arrows)

        if (attrs != null) {
            context.obtainStyledAttributes(attrs, ThemeAttrIds.loginInputText, defaultValue, defaultValue).apply {
                titleValue = getString(7) ?: ""
                placeholderValue = getString(2) ?: ""
                contentValue = getString(1) ?: ""
                enabledValue = getBoolean(0, true)
                inputTypeValue = getInt(6, -1)
                singleLineValue = getBoolean(3, true)
                maxLengthValue = getInt(4, 0)
                if (hasValue(5)) { icon = getDrawable(5) }
                recycle()
            }
        }

        // setInputTextEnabled already calls refreshState. refreshState runs again at the end so
        // the look reflects the content and limits set after it.
        title = titleValue
        placeholder = placeholderValue
        content = contentValue
        setInputTextEnabled(enabledValue)
        maxLength = maxLengthValue
        // Negative values, including the -1 default, leave the layout's input type untouched.
        if (inputTypeValue >= 0) { setInputType(inputTypeValue) }
        setSingleLine(singleLineValue)
        setDrawable(icon)
        refreshState()

        // The listeners are attached after the initial content is set, so setting the content here
        // never reaches the text watcher.
        input.addTextChangedListener(
            ViewTextWatcher(this, 6))

        input.setOnFocusChangeListener(
            ViewFocusListener(this, 6))
    }

    // Title and icon are shown only while the input is focused or filled; otherwise the placeholder is the hint.
    fun refreshState() {
        if (input.isEnabled) {
            titleView.setTextColor(enabledColor)
            input.setTextColor(enabledColor)
            input.setHintTextColor(enabledColor)
            input.backgroundTintList = enabledTint
            // With minLength 4, "abc" has length 3 and gives the icon the disabled tint, while
            // "abcd" gives the enabled tint. At the default minLength of 0, any text gives the
            // enabled tint. The length counts every character, including spaces.
            iconView.imageTintList = if (input.text.length >= minLength) { enabledTint } else { disabledTint }
        } else {
            titleView.setTextColor(disabledColor)
            input.setTextColor(disabledColor)
            input.setHintTextColor(disabledColor)
            input.backgroundTintList = disabledTint
            iconView.imageTintList = disabledTint
        }

        // Whitespace-only text counts as empty here. For example, "   " hides the title and icon
        // and restores the placeholder while the input is unfocused.
        if (input.isFocused || input.text.toString().isNotBlank()) {
            titleView.visibility = View.VISIBLE
            iconView.visibility = View.VISIBLE
            input.hint = ""
        } else {
            titleView.visibility = View.GONE
            iconView.visibility = View.GONE
            input.hint = placeholder
        }
    }

    fun setIconOnClickListener(listener: (View) -> Unit) {
        iconView.setOnClickListener(listener)
    }

    fun setInputType(inputType: Int) {
        input.inputType = inputType
    }

    /**
     * This overload takes a Kotlin function, and the listener goes to the inner input rather than
     * to this container.
     */
    fun setOnClickListener(listener: (View) -> Unit) {
        input.setOnClickListener(listener)
    }

    /**
     * The title, input and icon share the flag, and the colors are refreshed right away.
     */
    fun setInputTextEnabled(enabled: Boolean) {
        titleView.isEnabled = enabled
        input.isEnabled = enabled
        iconView.isEnabled = enabled
        refreshState()
    }

    fun setDrawable(drawable: Drawable?) {
        iconView.setImageDrawable(drawable)
    }

    fun setSingleLine(singleLine: Boolean) {
        input.setSingleLine(singleLine)
    }

    /**
     * Both focusable flags of the input follow the container, so passing false also blocks focus
     * from touch.
     */
    override fun setFocusable(focusable: Boolean) {
        super.setFocusable(focusable)
        input.isFocusable = focusable
        input.isFocusableInTouchMode = focusable
    }

    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        input.isClickable = clickable
    }

    /**
     * The same listener is set on the container and on the inner input. A View keeps one focus
     * listener, so this replaces the listener that init attached to the input.
     */
    override fun setOnFocusChangeListener(l: View.OnFocusChangeListener?) {
        super.setOnFocusChangeListener(l)
        input.onFocusChangeListener = l
    }
}
