/*
 * Another search field variant whose clear control is a CardView. The constructor inflates the
 * layout, finds the CardView and the EditText or throws, applies hint and starting text from
 * attributes, wires the clear click, hides the clear control, and attaches a text watcher. Callers
 * must show the clear control themselves through setClearButtonVisibility. Text, hint, read-only
 * state and focus calls all forward to the EditText.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import app.binding.CardFrameBinding
import coffee.fore2.fore.ThemeAttrIds
import coffee.fore2.fore.utils.setEditTextEnabled
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import textwatchers.ViewTextWatcher
import views.ViewFinder

class SearchBarV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet ? = null,
    defStyleAttr: Int = 0,
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val editText: EditText 
    
    private val clearButton: CardView 
    
    init {
        val view = LayoutInflater.from(context).inflate(2131559090, this, false)
        addView(view)
        // The clear control is found as a CardView under the id that SearchBarRounded reads as an
        // ImageView.
        val card = ViewFinder.findChildViewById(2131362868, view) as CardView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362868)
            )
        val text = ViewFinder.findChildViewById(2131365120, view) as EditText?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131365120)
            )
        CardFrameBinding(view as FrameLayout, card, text, 10)

        clearButton = card

        editText = text


        var placeholder = ""
        var currentContent: String
         = ""
        // Index 2 is the hint and index 1 the starting text; both stay empty when attrs is null.
        attrs?.let {
            val attributes = context.obtainStyledAttributes(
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
        
        // The click handler is wired before the control is hidden, so it works as soon as a caller
        // makes the control visible.
        setClearButtonOnClickListener()

         // The bar starts with no clear control and gives up its space, because GONE hides it
         // without keeping room for it.
         setClearButtonVisibility(View.GONE)
        
        editText.addTextChangedListener(ViewTextWatcher(this, 11))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Assigned after the init block in source order, so it is not yet set while init runs.
     */
    val textChanges: PublishSubject<String> = PublishSubject.create()

    override fun clearFocus() {
        editText.clearFocus()
    }

     /**
      * Gives "" for null or empty text.
      */
     fun getContent(): String {
        return editText.text
            .takeIf { text -> !text.isNullOrEmpty() }
            ?.toString() ?: ""
    }

     fun setContent(value: String) {
        editText.setText(value)
    }

     val onTextChanged: Subject<String>
        get() = textChanges

     fun setClearButtonOnClickListener() {
        // Empties the current Editable in place; each call replaces the previous click listener.
        clearButton.setOnClickListener { editText.text.clear() }
    }

     /**
      * Takes a View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
      */
     fun setClearButtonVisibility(visibility: Int) {
        clearButton.visibility = visibility
    }

     fun setPlaceholder(value: String) {
        editText.hint = value
    }

     /**
      * The flag is passed unchanged to setEditTextEnabled on the field.
      */
     fun setReadonly(enabled: Boolean) {
        editText.setEditTextEnabled(enabled)
    }

     override fun setOnFocusChangeListener(listener: View.OnFocusChangeListener?) {
        editText.onFocusChangeListener = listener
    }

}
