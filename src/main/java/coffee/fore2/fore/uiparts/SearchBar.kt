/*
 * A search field wrapped in a FrameLayout. The constructor inflates the layout and looks up its
 * EditText, fails fast if the view is missing, then applies hint and initial text from XML
 * attributes before a text watcher is attached. The other members forward focus, hint, read-only
 * state and focus listeners to that EditText. textChanges is one shared PublishSubject, also
 * exposed as onTextChanged. A progress spinner is created on the first setLoading call and reused
 * after that.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import app.binding.CardFrameBinding
import coffee.fore2.fore.ThemeAttrIds
import coffee.fore2.fore.utils.setEditTextEnabled
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import textwatchers.ViewTextWatcher
import views.ViewFinder

class SearchBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet ? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val editText: EditText

    val textChanges: PublishSubject<String> = PublishSubject.create()

    init {
        // attachToRoot is false, so the inflated root is added explicitly on the next line.
        val view = LayoutInflater.from(context).inflate(2131559088, this, false)
        addView(view)
        // A layout without this id throws at construction, and the message carries the resource
        // name rather than the raw number.
        val text = ViewFinder.findChildViewById(2131365120, view) as EditText?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131365120)
            )
        CardFrameBinding(view as FrameLayout, text, 8)
        editText = text

        var placeholder = ""
        var currentContent: String
         = ""
        // With no attrs, as when the view is built in code, both strings stay empty. Index 2 holds
        // the hint and index 1 the starting text, and recycle is called only after both reads.
        attrs?.let {
            val attributes 
         = context.obtainStyledAttributes(
            it,
            ThemeAttrIds.attrSet31,
            0,
            0
        )

            placeholder = attributes.getString(2) ?: ""
            currentContent = attributes.getString(1) ?: ""
            attributes.recycle()
        }

        setPlaceholder(placeholder)
        setContent(currentContent)
        // The watcher is attached after setContent, so the starting text taken from attributes
        // does not reach it.
        editText.addTextChangedListener(ViewTextWatcher(this, 9))
    }

    override fun clearFocus() {
        editText.clearFocus()
    }

     /**
      * Returns "" when the text is null or empty, so callers never get null. A blank field yields
      * "" and "latte" yields "latte".
      */
     fun getContent(): String {
        return editText.text
            .takeIf { text -> !text.isNullOrEmpty() }
            ?.toString() ?: ""
    }

     fun setContent(value: String) {
        editText.setText(value)
    }

    /** The search text (getContent / setContent). */
    var text: String
        get() = getContent()
        set(value) = setContent(value)

    /** Puts the input focus in the search field. */
    fun onFocus() {
        editText.requestFocus()
    }

    /** When set, the search field takes the input focus right away. */
    var autoFocus: Boolean = false
        set(value) {
            field = value
            // Setting true requests focus at once; setting false leaves any current focus as it
            // is.
            if (value) onFocus()
        }

     /**
      * Returns the same instance as textChanges, typed as Subject.
      */
     val onTextChanged: Subject<String>
        get() = textChanges

     fun setPlaceholder(value: String) {
        editText.hint = value
    }

     fun setReadonly(enabled: Boolean) {
        editText.setEditTextEnabled(enabled)
    }

     /**
      * The listener goes on the inner EditText, so it sees focus changes of the field itself, and
      * passing null removes it.
      */
     override fun setOnFocusChangeListener(listener: View.OnFocusChangeListener?) {
        editText.onFocusChangeListener = listener
    }

    private var loadingView: android.widget.ProgressBar? = null

    /** Shows a small spinner at the end of the bar while [loading]. */
    fun setLoading(loading: Boolean) {
        // The first call builds the spinner and stores it in loadingView, so later calls reuse
        // that one view instead of adding another.
        val view = loadingView ?: android.widget.ProgressBar(context).also {
            // 20 dp in pixels, truncated. At density 2.0 this gives a 40 by 40 square pinned to
            // the end edge and centered vertically.
            val size = (20 * resources.displayMetrics.density).toInt()
            addView(it, LayoutParams(size, size, android.view.Gravity.END or android.view.Gravity.CENTER_VERTICAL))
            loadingView = it
        }
        // GONE hides the spinner without keeping its space in the layout.
        view.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
