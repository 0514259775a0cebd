/*
 * Builds a labelled text field from an inflated layout: a title above an EditText, a start icon,
 * an end icon, a length counter and a bottom info line. XML attributes, or defaults when none are
 * given, pass through the public setters with refresh suppressed, and refreshState then runs once.
 * It derives every colour and visibility from the enabled flag, isError, isIconAlwaysShow, the
 * current text, focus and maxLength. After construction each text change goes to
 * inputChangeListener, then onAfterTextChanged, then refreshState, and each focus change goes to
 * onFocusChanged and refreshState. Setters taking isStateRefreshed let callers batch changes
 * before one refresh.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.AllCaps
import android.text.InputFilter.LengthFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.replaceFilterOfSameType
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.subjects.BehaviorSubject
import views.ViewFinder
import androidx.core.content.res.ResourcesCompat

@Suppress("UNUSED_EXPRESSION")
class InputText @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Set only through setIsError or setErrorAndBottomInfo. While enabled it turns the title and
   * bottom line to the error colour, shows the start icon, and hides the end icon and counter.
   */
  private var isError = false
  /**
   * When true, the end icon shows in the enabled state whatever the text or focus, unless isError
   * is set.
   */
  private var isIconAlwaysShow = false
  private var onAfterTextChangedSubject = BehaviorSubject.create<Editable>()
  /**
   * Same subject as onAfterTextChangedSubject; as a BehaviorSubject it hands a new subscriber the
   * last emitted Editable first, if any.
   */
  val onAfterTextChanged: BehaviorSubject<Editable> = onAfterTextChangedSubject
  /**
   * onFocusChanged keeps the subject created here, so assigning this var later does not change
   * what onFocusChanged emits.
   */
  var onFocusChangedSubject = BehaviorSubject.create<Boolean>()
  val onFocusChanged: BehaviorSubject<Boolean> = onFocusChangedSubject

  val content: String
    get() = editText.text.toString()

  /**
   * Called from the TextWatcher before onAfterTextChanged emits; not called for the content set
   * during construction.
   */
  @JvmField var inputChangeListener: ((Editable) -> Unit)? = null
  /**
   * Zero or less means no LengthFilter and no counter; refreshState reads it to build the counter
   * text.
   */
  private var maxLength: Int = 0
  private var allCaps: Boolean = false

  private val titleView: TextView
  val editText: EditText
  private val iconView: ImageView
  private val counterView: TextView
  private val bottomInfoView: TextView
  private val startIconView: ImageView

  // Inflates the layout and looks up the required child views
  init {
    // Inflated without attaching, then added by hand; each lookup below throws
    // NullPointerException naming the resource when the layout lacks that child.
    val view = LayoutInflater.from(context).inflate(2131558725, this, false)
    addView(view)
    startIconView = ViewFinder.findChildViewById(2131363824, view) as ImageView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363824))
    iconView = ViewFinder.findChildViewById(2131363825, view) as ImageView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363825))
    bottomInfoView = ViewFinder.findChildViewById(2131363827, view) as TextView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363827))
    editText = ViewFinder.findChildViewById(2131363828, view) as EditText?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363828))
    counterView = ViewFinder.findChildViewById(2131363830, view) as TextView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363830))
    titleView = ViewFinder.findChildViewById(2131363831, view) as TextView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363831))
  }

  /**
   * These initializers run after the first init block and before the second, in source order; the
   * second block and refreshState read them, so they must stay above it.
   */
  private val defaultTextColor = ContextCompat.getColor(context, R.color.black)
  private val defaultTintList = ContextCompat.getColorStateList(context, R.color.black)
  private val disabledTextColor = ContextCompat.getColor(context, R.color.drawer_text_inactive)
  private val disabledTintList =
    ResourcesCompat.getColorStateList(context.resources, R.color.drawer_text_inactive, context.theme)
  private val errorTextColor = ContextCompat.getColor(context, R.color.ui_error)
  private val errorTintList =
    ResourcesCompat.getColorStateList(context.resources, R.color.ui_error, context.theme)
  /**
   * Replaced by the XML attribute at index 9 when present; used for bottom info text outside the
   * error state.
   */
  private var bottomInfoColor: Int = ContextCompat.getColor(context, R.color.form_label)

  init {
    var drawable: Drawable? = ContextCompat.getDrawable(context, 2131231435)
    var title = ""
    var placeholder = ""
    var content = ""
    // These defaults stand when attrs is null, as for a view built in code, and for each attribute
    // missing from the XML.
    var isEnabled = DEFAULT_IS_ENABLED
    var inputType = DEFAULT_INPUT_TYPE
    var singleLine = DEFAULT_SINGLE_LINE
    var maxLength = DEFAULT_MAX_LENGTH
    var allCaps = DEFAULT_ALL_CAPS
    attrs?.let {
      val a = context.obtainStyledAttributes(attrs, R.styleable.InputText, 0, 0)
      title = a.getString(10) ?: ""
      placeholder = a.getString(2) ?: ""
      content = a.getString(1) ?: ""
      isEnabled = a.getBoolean(0, DEFAULT_IS_ENABLED)
      inputType = a.getInt(6, DEFAULT_INPUT_TYPE)
      singleLine = a.getBoolean(3, DEFAULT_SINGLE_LINE)
      maxLength = a.getInt(4, DEFAULT_MAX_LENGTH)
      allCaps = a.getBoolean(8, DEFAULT_ALL_CAPS)
      a.getString(7)
      // The drawable loaded above is kept unless this attribute is present.
      if (a.hasValue(5))
        drawable = a.getDrawable(5)
      bottomInfoColor = a.getColor(9, bottomInfoColor)
      // Recycled once all values are read; nothing reads a after this.
      a.recycle()
    }

    setTitle(title)
    setPlaceholder(placeholder)
    // The TextWatcher is added only further down, so this initial text reaches neither
    // inputChangeListener nor onAfterTextChanged; false defers to the single refreshState below.
    this.setContent(content, false)
    this.setInputTextEnabled(isEnabled, false)
    setMaxLength(maxLength)
    setAllCaps(allCaps)

    // DEFAULT_INPUT_TYPE is -1, so a missing attribute leaves the layout's input type on the
    // EditText.
    if (inputType >= 0)
      setInputType(inputType)
    setSingleLine(singleLine)

    setDrawable(drawable)

    // Starts with an empty, hidden bottom line.
    setBottomInfo("", false)

    // First refresh, with every field and colour set; the listeners added below drive later
    // refreshes.
    refreshState()

    editText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }

      override fun afterTextChanged(s: Editable) {
        // Order is listener, then subject, then refresh.
        inputChangeListener?.invoke(s)
        onAfterTextChanged.onNext(s)
        refreshState()
      }
    })

    // Calling setOnFocusChangeListener later replaces this listener on editText, after which focus
    // changes stop reaching onFocusChanged and refreshState.
    editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
      onFocusChanged.onNext(hasFocus)
      refreshState()
    }

    // Copies the container's content description as it stands at construction; later changes to it
    // are not copied.
    editText.setContentDescription(getContentDescription())
  }

  fun setDrawable(drawable: Drawable?) {
    iconView.setImageDrawable(drawable)
  }

  fun setTitleDrawableStart(drawable: Drawable?, padding: Int = 0) {
    titleView.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null)
    titleView.compoundDrawablePadding = padding
  }

  /**
   * Also forwarded to the EditText and the end icon, but not to the start icon.
   */
  override fun setClickable(value: Boolean) {
    super.setClickable(value)
    editText.isClickable = value
    iconView.isClickable = value
  }

  /** The typed text (see [content]), under the name the profile form uses. */
  @JvmName("contentText") fun getContent(): String = content

  /**
   * After construction setText fires the TextWatcher, so the listeners get the value and
   * refreshState runs even when isStateRefreshed is false.
   */
  fun setContent(value: String, isStateRefreshed: Boolean = true) {
    with(editText) { setText(value) }
    if (isStateRefreshed) refreshState()
  }

  /**
   * Applies both changes with one refresh instead of two; e.g. (true, "Required") shows that line
   * in the error colour while enabled.
   */
  fun setErrorAndBottomInfo(value: Boolean, text: String) {
    setIsError(value, false)
    setBottomInfo(text, false)
    refreshState()
  }

  override fun setFocusable(value: Boolean) {
    super.setFocusable(value)
    editText.isFocusable = value
    editText.isFocusableInTouchMode = value
  }

  fun setBottomInfo(text: String, isStateRefreshed: Boolean = true) {
    // Empty text hides the line; in the enabled state refreshState shows it again whenever it
    // holds text.
    bottomInfoView.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    bottomInfoView.text = text
    if (isStateRefreshed) refreshState()
  }

  fun setIconOnClickListener(onClick: (view: View) -> Unit) {
    iconView.setOnClickListener(View.OnClickListener(onClick))
  }

  fun setInputChangeListener(listener: (Editable) -> Unit) {
    inputChangeListener = listener
  }

  /**
   * The EditText's enabled flag picks which branch refreshState takes; the title is toggled along
   * with it.
   */
  fun setInputTextEnabled(value: Boolean, isStateRefreshed: Boolean = true) {
    with(titleView) { isEnabled = value }
    with(editText) { isEnabled = value }
    if (isStateRefreshed) refreshState()
  }

  /**
   * Does not refresh; the value is an InputType bit set passed straight to the EditText.
   */
  fun setInputType(value: Int) {
    with(editText) { inputType = value }
  }

  fun setIsError(value: Boolean, isStateRefreshed: Boolean = true) {
    isError = value
    if (isStateRefreshed) refreshState()
  }

  fun setIsIconAlwaysShow(value: Boolean, isStateRefreshed: Boolean = true) {
    isIconAlwaysShow = value
    if (isStateRefreshed) refreshState()
  }

  /**
   * Rebuilds the filter array: every LengthFilter is dropped, other filters keep their order, and
   * one new LengthFilter is appended when value is above zero. E.g. [AllCaps, LengthFilter(10)]
   * with 20 gives [AllCaps, LengthFilter(20)], and with 0 gives [AllCaps]. There is no refresh, so
   * the counter shows the new limit at the next one.
   */
  fun setMaxLength(value: Int) {
    maxLength = value
    editText.filters = editText
      .filters
      .filter { it !is LengthFilter }
      .toMutableList()
      .also {
        if (maxLength > 0) {
          it.add(LengthFilter(value)) }
      }
      .toTypedArray()
  }

  /**
   * Same rebuild as setMaxLength, for AllCaps: at most one remains, appended after the other
   * filters.
   */
  fun setAllCaps(value: Boolean) {
    allCaps = value
    editText.filters = editText
      .filters
      .filter { it !is AllCaps }
      .toMutableList()
      .also {
        if (allCaps) {
          it.add(AllCaps()) }
      }
      .toTypedArray()
  }

  /**
   * Listens on the EditText only, not on this container.
   */
  fun setOnClickListener(onClick: (view: View) -> Unit) {
    editText.setOnClickListener(View.OnClickListener(onClick))
  }

  /**
   * Sets the listener on both the container and the EditText, replacing the listener the init
   * block put on the EditText.
   */
  override fun setOnFocusChangeListener(listener: View.OnFocusChangeListener?) {
    super.setOnFocusChangeListener(listener)
    editText.onFocusChangeListener = listener
  }

  /**
   * Given to the EditText only; super is not called.
   */
  override fun setOnKeyListener(l: View.OnKeyListener) {
    editText.setOnKeyListener(l)
  }

  fun setPlaceholder(value: String) {
    editText.hint = value
  }

  fun setSingleLine(value: Boolean) {
    with(editText) { isSingleLine = value }
  }

  fun setTitle(value: String) {
    titleView.text = value
  }

  fun addFilter(newFilter: InputFilter) {
    editText.replaceFilterOfSameType(newFilter)
  }

  /** Text sent in front of the typed text (e.g. a country code kept out of the field); empty by default. */
  var prefix: String = ""

  /** The typed text, as the link screens read it. */
  val text: String
    get() = content

  /** Adds [watcher] to the field's text watchers (after the view's own). */
  fun setTextWatcher(watcher: TextWatcher) {
    editText.addTextChangedListener(watcher)
  }

  /** A focus event of [onFocusChanged]: gaining focus clears the error mark, so the field can be corrected. */
  fun onFocusChangedFromEvent(hasFocus: Boolean) {
    if (hasFocus && isError) setIsError(false)
  }

  /**
   * Clears the EditText as well as the container; if it held focus, its focus listener then
   * refreshes the state.
   */
  override fun clearFocus() {
    super.clearFocus()
    editText.clearFocus()
  }

  /**
   * Reads only current fields and view state and writes every colour and visibility it governs, so
   * repeated calls give the same result. The enabled branch shows the title only while there is
   * text and the start icon only on error. The disabled branch greys all text and hides the icons,
   * counter and bottom line.
   */
  internal fun refreshState() {
    if (editText.isEnabled) {
      titleView.setTextColor(if (isError) errorTextColor else defaultTextColor)
      editText.setTextColor(defaultTextColor)
      editText.setHintTextColor(defaultTextColor)
      editText.backgroundTintList = if (isError) errorTintList else defaultTintList
      bottomInfoView.setTextColor(if (isError) errorTextColor else bottomInfoColor)
      // Shows bottom info whenever it has text, so a line hidden while disabled comes back on
      // enabling.
      bottomInfoView.visibility = if (bottomInfoView.text.isNullOrEmpty()) View.GONE else View.VISIBLE

      val isContentPresented = editText.text.isNullOrEmpty().not()
      val isFocused = editText.isFocused

      titleView.visibility = if (!isContentPresented) View.GONE else View.VISIBLE
      startIconView.visibility = if (isError) View.VISIBLE else View.GONE
      // End icon: hidden on error; otherwise shown if isIconAlwaysShow, or if there is text and
      // the field is not focused.
      iconView.visibility = if (isError)
        View.GONE
      else {
        if (isIconAlwaysShow)
          View.VISIBLE
        else if (isContentPresented && !isFocused)
          View.VISIBLE
        else
          View.GONE
      }

      // Reads the visibilities just set above, so it must follow them. E.g. maxLength 20, focused,
      // 5 characters, no error, isIconAlwaysShow false: both icons are GONE and the counter reads
      // 5/20.
      if (startIconView.visibility == View.VISIBLE ||
        iconView.visibility == View.VISIBLE ||
        maxLength <= 0 ||
        !isFocused
      ) {
        counterView.visibility = View.GONE
      } else {
        counterView.visibility = View.VISIBLE
        counterView.text = "${editText.text.length}/$maxLength"
      }
    } else {
      titleView.setTextColor(disabledTextColor)
      editText.setTextColor(disabledTextColor)
      editText.setHintTextColor(disabledTextColor)
      editText.backgroundTintList = disabledTintList
      iconView.visibility = View.GONE
      counterView.visibility = View.GONE
      // Hidden whatever its text; the enabled branch restores it.
      bottomInfoView.visibility = View.GONE
      startIconView.visibility = View.GONE

      val isContentPresented = editText.text.isNullOrEmpty().not()
      titleView.visibility = if (isContentPresented) View.VISIBLE else View.GONE
    }
  }

  /**
   * Defaults for absent XML attributes: -1 keeps the layout's input type and 0 sets no length
   * limit.
   */
  companion object {
    private const val DEFAULT_IS_ENABLED = true
    const val DEFAULT_FLAGS = 0
    private const val DEFAULT_INPUT_TYPE = -1
    private const val DEFAULT_SINGLE_LINE = true
    private const val DEFAULT_MAX_LENGTH = 0
    private const val DEFAULT_ALL_CAPS = false
  }
}
