/*
 * Builds a rounded text field from an inflated layout holding a title and an EditText, set up from
 * XML attributes or defaults through the same setters used at run time. After construction each
 * text change goes to inputChangeListener and then onAfterTextChanged, and each focus change goes
 * to onFocusChanged. setTitle hides the title when its text is blank. The filter setters keep at
 * most one length limit and at most one upper-casing filter.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.subjects.BehaviorSubject
import views.ViewFinder

@Suppress("UNUSED_EXPRESSION")
class InputTextRounded @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private var onAfterTextChangedSubject = BehaviorSubject.create<Editable>()
  /**
   * Same subject as onAfterTextChangedSubject; a new subscriber first receives the last Editable
   * emitted, if any.
   */
  val onAfterTextChanged: BehaviorSubject<Editable> = onAfterTextChangedSubject
  /**
   * onFocusChanged keeps this first subject, so reassigning the var does not change what it emits.
   */
  var onFocusChangedSubject = BehaviorSubject.create<Boolean>()
  val onFocusChanged: BehaviorSubject<Boolean> = onFocusChangedSubject

  val content: String
    get() = editText.text.toString()

  /** The typed text, as content (the name the address form reads it by). */
  @JvmName("contentText")
  fun getContent(): String = content

  /**
   * Invoked from the TextWatcher before onAfterTextChanged emits; the text set during construction
   * does not reach it.
   */
  @JvmField var inputChangeListener: ((Editable) -> Unit)? = null
  private var maxLength: Int = 0
  private var allCaps: Boolean = false

  private val titleView: TextView
  /**
   * Private here, so callers read the text through content or getContent.
   */
  private val editText: EditText

  // Inflates the layout and looks up the required child views
  init {
    // Inflated without attaching, then added by hand; each lookup below throws
    // NullPointerException naming the resource when the layout lacks that child.
    val view = LayoutInflater.from(context).inflate(2131558726, this, false)
    addView(view)
    editText = ViewFinder.findChildViewById(2131363822, view) as EditText?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363822))
    titleView = ViewFinder.findChildViewById(2131365662, view) as TextView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365662))
  }

  private val defaultTextColor = ContextCompat.getColor(context, R.color.form_label)
  private val defaultTintList = ContextCompat.getColorStateList(context, R.color.form_label)
  private val disabledTextColor = ContextCompat.getColor(context, R.color.drawer_text_inactive)
  private val disabledTintList = ContextCompat.getColorStateList(context, R.color.drawer_text_inactive)
  private val errorTextColor = ContextCompat.getColor(context, R.color.ui_error)
  private val errorTintList = ContextCompat.getColorStateList(context, R.color.ui_error)
  private var bottomInfoColor = ContextCompat.getColor(context, R.color.form_label)

  init {
    var title = ""
    var placeholder = ""
    var content = ""
    var isEnabled = DEFAULT_IS_ENABLED
    var inputType = DEFAULT_INPUT_TYPE
    var singleLine = DEFAULT_SINGLE_LINE
    var maxLength = DEFAULT_MAX_LENGTH
    var allCaps = DEFAULT_ALL_CAPS
    // With attrs null, or an attribute absent, the defaults above stay in force.
    attrs?.let {
      val a = context.obtainStyledAttributes(attrs, R.styleable.InputTextRounded, 0, 0)
      title = a.getString(7) ?: ""
      placeholder = a.getString(2) ?: ""
      content = a.getString(1) ?: ""
      isEnabled = a.getBoolean(0, DEFAULT_IS_ENABLED)
      inputType = a.getInt(5, DEFAULT_INPUT_TYPE)
      singleLine =
        a.getBoolean(3, DEFAULT_SINGLE_LINE)
      maxLength = a.getInt(4, DEFAULT_MAX_LENGTH)
      allCaps = a.getBoolean(6, DEFAULT_ALL_CAPS)
      a.recycle()
    }

    setTitle(title)
    setPlaceholder(placeholder)
    // The TextWatcher is only added below, so this initial text is not sent to inputChangeListener
    // or onAfterTextChanged.
    this.setContent(content, false)
    this.setInputTextEnabled(isEnabled, false)
    setMaxLength(maxLength)
    setAllCaps(allCaps)

    // -1, the default, leaves the layout's input type on the EditText.
    if (inputType >= 0)
      setInputType(inputType)
    setSingleLine(singleLine)

    refreshState()

    editText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }

      override fun afterTextChanged(s: Editable) {
        inputChangeListener?.invoke(s)
        onAfterTextChanged.onNext(s)
        refreshState()
      }
    })

    // setOnFocusChangeListener replaces this on the EditText, after which focus changes stop
    // reaching onFocusChanged.
    editText.onFocusChangeListener =
      View.OnFocusChangeListener { _, hasFocus ->
        onFocusChanged.onNext(hasFocus)
        refreshState()
      }

    // Copies the container's content description as it is at construction; later changes are not
    // copied.
    editText.setContentDescription(getContentDescription())
  }

  /**
   * Also forwarded to the EditText.
   */
  override fun setClickable(value: Boolean) {
    super.setClickable(value)
    editText.isClickable = value
  }

  /**
   * After construction setText fires the TextWatcher, so inputChangeListener and
   * onAfterTextChanged receive value.
   */
  fun setContent(value: String, isStateRefreshed: Boolean = true) {
    with(editText) { setText(value) }
    if (isStateRefreshed) refreshState()
  }

  override fun setFocusable(value: Boolean) {
    super.setFocusable(value)
    editText.isFocusable = value
    editText.isFocusableInTouchMode = value
  }

  fun setInputChangeListener(listener: (Editable) -> Unit) {
    inputChangeListener = listener
  }

  /**
   * Toggles the title and the EditText together.
   */
  fun setInputTextEnabled(value: Boolean, isStateRefreshed: Boolean = true) {
    with(titleView) { isEnabled = value }
    with(editText) { isEnabled = value }
    if (isStateRefreshed) refreshState()
  }

  fun setInputType(value: Int) {
    with(editText) { inputType = value }
  }

  fun setIsError(value: Boolean, isStateRefreshed: Boolean = true) {
    if (isStateRefreshed) refreshState()
  }

  /**
   * Drops every LengthFilter, keeps the other filters in order, and appends a new one only when
   * value is above zero; e.g. 0 removes the limit entirely, and 12 leaves one LengthFilter(12).
   */
  fun setMaxLength(value: Int) {
    maxLength = value
    editText.filters = editText
      .filters
      .filter { it !is InputFilter.LengthFilter }
      .toMutableList()
      .also {
        if (maxLength > 0) {
          it.add(InputFilter.LengthFilter(value)) }
      }
      .toTypedArray()
  }

  /**
   * Same rebuild for AllCaps: at most one remains, and none when value is false.
   */
  fun setAllCaps(value: Boolean) {
    allCaps = value
    editText.filters = editText
      .filters
      .filter { it !is InputFilter.AllCaps }
      .toMutableList()
      .also {
        if (allCaps) {
          it.add(InputFilter.AllCaps()) }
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
   * Sets the listener on both the container and the EditText.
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

  /**
   * Blank means empty or whitespace only, so "  " hides the title and "Name" shows it; the text is
   * set either way.
   */
  fun setTitle(value: String) {
    with(titleView) {
      visibility = if (value.isBlank()) View.GONE else View.VISIBLE
      text = value
    }
  }

  internal fun refreshState() {
    if (editText.isEnabled) {
      editText.isFocused
    }
  }

  /**
   * Clears focus on the EditText as well as on the container.
   */
  override fun clearFocus() {
    super.clearFocus()
    editText.clearFocus()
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
