/*
 * Builds a login text field from one inflated layout, with a title, a country-code selector, an
 * EditText, a character counter, a right icon, an error icon and a bottom info line. XML
 * attributes are read once in init and applied through the public setters. After that, every edit
 * and every focus change of the EditText is pushed to the two subjects and followed by
 * refreshState. refreshState works out colours, tints, the counter text and which right-side views
 * show from the enabled state, the error flag and whether the field is focused or holds non-blank
 * text.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.doAfterTextChanged
import coffee.fore2.fore.databinding.InputTextLoginv2Binding
import coffee.fore2.fore.R
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * A custom input view wrapping an EditText.
 *
 * The title is shown above the input while the input is focused or not empty; otherwise it is
 * hidden and the placeholder is shown as the input's hint.
 *
 * Initial value can be set in XML using text attribute.
 */
class LoginV2InputText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private val title: TextView
  private val countryCode: TextView
  /**
   * Public, so callers can read or configure the EditText directly as well as through the setters.
   */
  val input: EditText
  private val counter: TextView
  private val bottomInfo: TextView
  private val icon: ImageView
  private val rightIcon: ImageView
  private val selector: CardView

  /**
   * Emits the EditText's focus state after each of its focus changes.
   */
  val onFocusChanged: PublishSubject<Boolean> = PublishSubject.create()
  /**
   * Emits the full text after every edit made once init has finished, including edits made through
   * setContent.
   */
  val onAfterTextChanged: PublishSubject<String> = PublishSubject.create()

  /**
   * Kept because refreshState clears the hint while the title is visible and restores it from here
   * when the field is empty and unfocused.
   */
  private var placeholder: String = ""
  /**
   * Zero or less means no length filter and no counter.
   */
  private var maxLength: Int = 0
  /**
   * Remembered so that refreshState can restore the chosen right item after the error state has
   * hidden it.
   */
  private var rightItemMode: Int = RIGHT_ITEM_NOTHING

  private var error = false

  private val normalTextColor: Int = ContextCompat.getColor(context, R.color.colorIconDark)
  /**
   * In the shown code this orange colour and focusedTint are used only for the error state, for
   * the bottom info text and the underline tint.
   */
  private val focusedTextColor: Int = ContextCompat.getColor(context, R.color.coffeeSecondaryOrange)
  private val disabledTextColor = ContextCompat.getColor(context, R.color.coffeeGray)
  private val normalTint = ContextCompat.getColorStateList(context, R.color.colorIconDark)
  private val focusedTint =
      ResourcesCompat.getColorStateList(context.resources, R.color.coffeeSecondaryOrange, context.theme)
  private val disabledTint =
      ResourcesCompat.getColorStateList(context.resources, R.color.coffeeGray, context.theme)

  init {
    // Inflated without attaching, then added as the only child; the binding is bound to that
    // child.
    val view = LayoutInflater.from(context).inflate(R.layout.input_text_loginv2, this, false)
    addView(view)

    val binding = InputTextLoginv2Binding.bind(view)

    title = binding.title
    countryCode = binding.countryCode
    selector = binding.selector
    input = binding.input
    counter = binding.counter
    bottomInfo = binding.bottomInformation
    icon = binding.icon
    rightIcon = binding.rightIcon

    // These locals shadow the fields and properties of the same names, so title, maxLength and
    // isEnabled below refer to the values read from XML.
    var maxLength = INVALID_CONSTANT
    var title = ""
    var placeholderText = ""
    var text = ""
    var isEnabled = true
    // -1 means the layout's own input type is kept, because setInputType runs only for values of 0
    // or more.
    var inputType = -1
    // The eye drawable is the default even when no attributes are given; the XML attribute
    // replaces it only if present.
    var drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_eye)
    var isSingleLine = true
    var rightItem = RIGHT_ITEM_NOTHING

    if (attrs != null) {
      val typedArray =
          context.obtainStyledAttributes(attrs, R.styleable.InputViewModel, 0, 0)
      title = typedArray.getString(R.styleable.InputViewModel_title).orEmpty()
      placeholderText = typedArray.getString(R.styleable.InputViewModel_placeHolder).orEmpty()
      text = typedArray.getString(R.styleable.InputViewModel_text).orEmpty()
      isEnabled = typedArray.getBoolean(R.styleable.InputViewModel_enabled, true)
      inputType = typedArray.getInt(R.styleable.InputViewModel_inputType, -1)
      isSingleLine = typedArray.getBoolean(R.styleable.InputViewModel_singleLine, true)
      maxLength = typedArray.getInt(R.styleable.InputViewModel_maxLength, 0)
      if (typedArray.hasValue(R.styleable.InputViewModel_rightIconDrawable)) {
        drawable = typedArray.getDrawable(R.styleable.InputViewModel_rightIconDrawable)
      }
      rightItem = typedArray.getInt(R.styleable.InputViewModel_rightItem, RIGHT_ITEM_NOTHING)
      typedArray.recycle()
    }

    // setContent runs before setMaxLength, so the XML text is set before any length filter exists
    // and is not cut to the limit.
    setTitle(title)
    setPlaceholder(placeholderText)
    setContent(text)
    setInputTextEnabled(isEnabled)
    setMaxLength(maxLength)
    if (inputType >= 0) setInputType(inputType)
    setSingleLine(isSingleLine)
    setDrawable(drawable)
    setRightItem(rightItem)

    refreshState()
    rightIcon.visibility = View.GONE
    // The bottom line starts hidden; refresh is false because refreshState has just run.
    setBottomInfo("", false)

    // Attached after setContent, so the initial XML text is not emitted to onAfterTextChanged.
    input.doAfterTextChanged {
      onAfterTextChanged.onNext(it.toString())
      refreshState()
    }

    // Each focus change refreshes the view, so the title and the hint swap as the field gains or
    // loses focus.
    input.setOnFocusChangeListener { view, hasFocus ->
      if (hasFocus) {
        requestFocus()
      }
      onFocusChanged.onNext(input.hasFocus())
      refreshState()
    }
  }

  fun setMinLength(minLength: Int) {}

  fun setTitle(value: String) {
    title.text = value
  }

  fun setContent(value: String) {
    input.setText(value)
  }

  fun setCountryCodeText(code: String) {
    countryCode.text = code
  }

  fun getTitle(): String {
    return title.text.toString()
  }

  fun setPlaceholder(value: String) {
    input.hint = value
    this.placeholder = value
  }

  /**
   * Rebuilds the filter array without any existing LengthFilter and keeps all other filters.
   * Repeated calls therefore never stack limits: setMaxLength(10) followed by setMaxLength(0)
   * leaves no limit. The counter is updated only on the next refreshState.
   */
  fun setMaxLength(maxLength: Int) {
    this.maxLength = maxLength

    val filtered = ArrayList<InputFilter>()
    for (filter in input.filters) {
      if (filter is InputFilter.LengthFilter) {
        continue
      }
      filtered.add(filter)
    }

    if (this.maxLength > 0) {
      filtered.add(InputFilter.LengthFilter(maxLength))
    }

    input.filters = filtered.toTypedArray()
  }

  fun setSingleLine(isSingleLine: Boolean) {
    input.isSingleLine = isSingleLine
  }

  fun setInputType(type: Int) {
    input.inputType = type
  }

  /**
   * Does not call refreshState, so the next refresh may change the visibility set here, for
   * example while an error is shown.
   */
  fun setRightItem(mode: Int) {
    rightItemMode = mode
    setRightItemVisibility(mode)
  }

  fun setDrawable(drawable: Drawable?) {
    icon.setImageDrawable(drawable)
  }

  override fun setClickable(clickable: Boolean) {
    super.setClickable(clickable)
    input.isClickable = clickable
  }

  /**
   * Both setters skip their own refresh, so the view is refreshed once with the new error flag and
   * text together.
   */
  fun setErrorAndBottomInfo(
      errorState: Boolean,
      text: String
  ) {
    setIsError(errorState, false)
    setBottomInfo(text, false)
    refreshState()
  }

  fun setInputTextEnabled(
      enabled: Boolean
  ) {
    title.isEnabled = enabled
    input.isEnabled = enabled
    refreshState()
  }

  /**
   * Empty text hides the line completely instead of leaving a blank row.
   */
  fun setBottomInfo(text: String, refresh: Boolean = true) {
    bottomInfo.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    bottomInfo.text = text
    if (refresh) {
      refreshState()
    }
  }

  fun setIsError(errorState: Boolean, refresh: Boolean = true) {
    error = errorState
    if (refresh) {
      refreshState()
    }
  }

  fun setOnSelectorClickedListener(l: ((view: View) -> Unit)) {
    selector.setOnClickListener { view -> l(view) }
  }

  fun setCountrySelectorHidden() {
    selector.visibility = View.GONE
    input.setPadding(0, 6, 0, 20)
  }

  /**
   * Kotlin-function overload; the listener goes on the EditText, not on this layout.
   */
  fun setOnClickListener(l: ((view: View) -> Unit)) {
    input.setOnClickListener { view -> l(view) }
  }

  fun setIconOnClickListener(l: ((view: View) -> Unit)) {
    icon.setOnClickListener { view -> l(view) }
  }

  fun getContent(): String = input.text.toString()

  /**
   * Values other than the three modes leave both views as they are.
   */
  fun setRightItemVisibility(mode: Int) {
    when (mode) {
      RIGHT_ITEM_NOTHING -> {
        counter.visibility = View.GONE
        icon.visibility = View.GONE
      }
      RIGHT_ITEM_COUNTER -> {
        counter.visibility = View.VISIBLE
        icon.visibility = View.GONE
      }
      RIGHT_ITEM_ICON -> {
        counter.visibility = View.GONE
        icon.visibility = View.VISIBLE
      }
    }
  }

  /**
   * Runs in two passes, and the second overrides the first. Enabled, no error, empty and
   * unfocused: the first pass sets normalTint, then the second sets disabledTint, hides the title
   * and restores the placeholder hint. Focused with "abc" and maxLength 10: the counter text
   * becomes "3/10", but when there is no error the second pass shows the counter only if
   * rightItemMode is COUNTER. When disabled, the counter, the error icon and the bottom info
   * colour are left untouched.
   */
  fun refreshState() {
    if (input.isEnabled) {
      title.setTextColor(normalTextColor)

      input.setTextColor(normalTextColor)
      input.backgroundTintList = if (error) focusedTint else normalTint

      if (maxLength > 0) {
        counter.visibility = View.VISIBLE
        counter.text = "${input.text.length}/$maxLength"
      } else {
        counter.visibility = View.GONE
      }

      bottomInfo.setTextColor(if (error) focusedTextColor else normalTextColor)

      // An error hides both the counter and the icon and shows the error icon in their place.
      if (error) {
        rightIcon.visibility = View.VISIBLE
        setRightItemVisibility(RIGHT_ITEM_NOTHING)
      } else {
        rightIcon.visibility = View.GONE
        setRightItemVisibility(rightItemMode)
      }
    } else {
      title.setTextColor(disabledTextColor)
      input.setTextColor(disabledTextColor)
      input.setHintTextColor(disabledTextColor)
      input.backgroundTintList = disabledTint
    }

    // isBlank makes text of only spaces count as empty, so the placeholder returns.
    if (!input.isFocused && input.text.toString().isBlank()) {
      title.visibility = View.GONE
      icon.visibility = View.GONE
      counter.visibility = View.GONE
      if (!error) {
        input.backgroundTintList = disabledTint
      }
      input.hint = placeholder
    } else {
      title.visibility = View.VISIBLE
      if (!error) {
        icon.visibility = if (rightItemMode == RIGHT_ITEM_ICON) View.VISIBLE else View.GONE
        counter.visibility = if (rightItemMode == RIGHT_ITEM_COUNTER) View.VISIBLE else View.GONE
        input.backgroundTintList = normalTint
      }
      input.hint = ""
    }
  }

  /**
   * Forwarded so that the EditText, which actually takes focus, follows this view's focusability.
   */
  override fun setFocusable(hasFocus: Boolean) {
    super.setFocusable(hasFocus)
    input.isFocusable = hasFocus
    input.isFocusableInTouchMode = hasFocus
  }

  override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
    super.setOnFocusChangeListener(listener)
    input.onFocusChangeListener = listener
  }

  companion object {
    private const val INVALID_CONSTANT = 0
    /**
     * Values of the rightItem XML attribute; 0 is also the default when the attribute is missing.
     */
    private const val RIGHT_ITEM_NOTHING = 0
    private const val RIGHT_ITEM_COUNTER = 1
    private const val RIGHT_ITEM_ICON = 2
  }
}
