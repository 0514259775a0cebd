/*
 * Provides a toolbar that switches from a title row to a search field and reports user actions as
 * RxJava streams. Text edits are pushed through one PublishSubject on every change and map taps
 * through another. The back button is wired either by a setter function or by a property, and each
 * replaces the other's listener. The title comes only from XML attributes at construction, since
 * setTitle is private.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.ThemeAttrIds
import databinding.ToolbarSearchBinding
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.subjects.PublishSubject

class HeaderBarSearch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    val contentLayout: ConstraintLayout
    val searchLayout: ConstraintLayout
    val searchInput: EditText
    private val titleView: TextView
    private val backButton: ImageButton

    /**
     * A PublishSubject delivers only to current subscribers, so values emitted before a
     * subscription are not replayed.
     */
    private val textChangedSubject = PublishSubject.create<String>()
    val onTextChanged: Subject<String>
        get() = textChangedSubject

    val mapClickedSubject = PublishSubject.create<Unit>()
    val onMapClicked: Subject<Unit>
        get() = mapClickedSubject

    val content: String
        get() = searchInput.text.toString()

    init {
        val toolbarBinding = ToolbarSearchBinding.inflate(LayoutInflater.from(context), this, true)
        contentLayout = toolbarBinding.toolbarContent
        searchLayout = toolbarBinding.searchLayout
        searchInput = toolbarBinding.searchField
        titleView = toolbarBinding.title
        backButton = toolbarBinding.backButton

        if (attrs != null) {
            val ta =
                context.obtainStyledAttributes(attrs, ThemeAttrIds.attrSet11, DEFAULT_VALUE, DEFAULT_VALUE)
            val titleText = ta.getString(0) ?: ""
            ta.recycle()
            setTitle(titleText)
        }

        // Swaps the title row for the search row and moves focus into the field.
        toolbarBinding.searchButton.setOnClickListener {
            contentLayout.visibility = View.GONE
            searchLayout.visibility = View.VISIBLE
            searchInput.requestFocus()
        }

        // Setting empty text fires afterTextChanged, so subscribers to onTextChanged receive an
        // empty string.
        toolbarBinding.clearButton.setOnClickListener {
            searchInput.setText("")
        }

        toolbarBinding.mapButton.setOnClickListener {
            mapClickedSubject.onNext(Unit)
        }

        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Emits the whole current text after each edit. For example, typing "ab" emits "a" and
            // then "ab".
            override fun afterTextChanged(s: Editable?) {
                textChangedSubject.onNext(s.toString())
            }
        })
    }

    private fun setTitle(title: String) {
        titleView.text = title
    }

    fun setOnBackButtonClicked(listener: () -> Unit) {
        backButton.setOnClickListener { listener() }
    }

    /** The back button's listener as a property (setting it replaces the earlier one). */
    var onBackButtonClicked: (() -> Unit)? = null
        /**
         * The JVM name is changed because the generated setter would clash with the signature of
         * the setOnBackButtonClicked function. Setting null installs a listener that does nothing.
         */
        @JvmName("assignOnBackButtonClicked")
        set(value) {
            field = value
            backButton.setOnClickListener { value?.invoke() }
        }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
