package coffee.fore2.fore.uiparts

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged

/**
 * The free-text row of the deactivation reasons, shown when the chosen reason asks the user to
 * write one: a multi-line field whose text goes to [textChangedListener] after every change.
 */
class DeactivateInputText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var textChangedListener: ((String) -> Unit)? = null

    val inputText: EditText = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        minLines = 3
    }

    init {
        addView(inputText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        inputText.doAfterTextChanged { textChangedListener?.invoke(it.toString()) }
    }

    fun setOnTextChanged(listener: (String) -> Unit) {
        textChangedListener = listener
    }
}
