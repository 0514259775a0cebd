/*
 * A rounded search field. The constructor inflates the layout, finds a MaterialCardView, a clear
 * ImageView and an EditText, and throws if any is missing. It then applies hint and starting text
 * from attributes, makes the clear button empty the field, and attaches a text watcher and a focus
 * listener. Most other members forward to the EditText.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import app.binding.CardFrameBinding
import coffee.fore2.fore.ThemeAttrIds
import coffee.fore2.fore.utils.setEditTextEnabled
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import textwatchers.ViewTextWatcher
import views.ViewFinder

class SearchBarRounded @JvmOverloads constructor(
    context: Context, attrs: AttributeSet ? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    
    @JvmField val cardView: MaterialCardView
    
    private val editText: EditText
    
    val clearButton: ImageView

    /** The text field, under the name the text watcher uses. */
    val searchInput: EditText get() = editText

    init {
        val view = LayoutInflater.from(context).inflate(2131559089, this, false)
        addView(view)
        // Each lookup throws with the resource name when its view is absent from the layout.
        val card = ViewFinder.findChildViewById(2131362641, view) as MaterialCardView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362641)
            )
        val image = ViewFinder.findChildViewById(2131362868, view) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362868)
            )
        val text = ViewFinder.findChildViewById(2131365120, view) as EditText?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131365120)
            )
        CardFrameBinding(view as FrameLayout, card, image, text)

        cardView = card

        clearButton = image

        editText = text

        var placeholder = ""
        var currentContent: String
         = ""
        // Index 2 is the hint and index 1 the starting text; without attrs both stay empty.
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
        // A click empties the Editable in place rather than replacing it with a new text.
        clearButton.setOnClickListener { editText.text.clear() }

        editText.addTextChangedListener(ViewTextWatcher(this, 10))

        // The EditText has a single focus-listener slot, so a later setOnFocusChangeListener call
        // replaces this listener.
        editText.setOnFocusChangeListener(SearchBarFocusListener(this, context, 1))
    }

     /**
      * Declared after the init block, so its default is assigned only once init has finished.
      */
     var useClearButton: Boolean = false

    /**
     * Property initializers run in source order, so this subject is not yet assigned while the
     * init block runs; code reached from init must not use it.
     */
    val textChanges: PublishSubject<String> = PublishSubject.create()

    override fun clearFocus() {
        editText.clearFocus()
    }
    
     /**
      * Reports the EditText's focus rather than the frame's, so the bar counts as focused while
      * the user is typing.
      */
     override fun isFocused(): Boolean {
        
        return editText.isFocused
    }

     /**
      * Null or empty text comes back as "", never as null.
      */
     fun getContent(): String {
        return editText.text
            .takeIf { text -> !text.isNullOrEmpty() }
            ?.toString() ?: ""
    }

     fun setContent(value: String) {
        editText.setText(value)
    }

     /**
      * The same object as textChanges, exposed as a Subject.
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
      * The listener goes to the EditText, replacing the one set up in init; passing null removes
      * both.
      */
     override fun setOnFocusChangeListener(listener: View.OnFocusChangeListener?) {
        editText.onFocusChangeListener = listener
    }

}
