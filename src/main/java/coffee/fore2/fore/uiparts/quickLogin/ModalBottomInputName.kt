package coffee.fore2.fore.uiparts.quickLogin

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import com.google.android.material.card.MaterialCardView
import coffee.fore2.fore.databinding.ConstraintModalBottomInputNameBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import textwatchers.ViewTextWatcher

/**
 * Bottom sheet where the user types a name, with clear, confirm and close buttons.
 */
class ModalBottomInputName @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @JvmField val nameInput: EditText
    val confirmButton: CardView
    val titleText: TextView
    val subtitleText: TextView
    val inputCard: MaterialCardView
    val clearButton: ImageView
    var onClickConfirmButton: ((String) -> Unit)? = null
    var onClickBackButton: (() -> Unit)? = null
    /**
     * Starts as an empty read-only flow, and nothing here writes to it.
     */
    var userNameText: StateFlow<String> = MutableStateFlow("").asStateFlow()
    var isEditing: Boolean = false

    init {
        val layout = LayoutInflater.from(context).inflate(R.layout.constraint_modal_bottom_input_name, this, false)
        addView(layout)
        val binding = ConstraintModalBottomInputNameBinding.bind(layout)
        nameInput = binding.nameInput
        confirmButton = binding.confirmButton
        titleText = binding.titleText
        clearButton = binding.userRagister5
        subtitleText = binding.subtitle
        inputCard = binding.userRagister

        clearButton.setOnClickListener(InputNameClickListener(this, 0))

        // Text changes go through ViewTextWatcher with this view as its target.
        nameInput.addTextChangedListener(ViewTextWatcher(this, 12))

        // The upper-case filter runs first, then input is cut to 13 characters, so pasted text
        // longer than that is shortened.
        nameInput.filters = arrayOf(UpperCaseLetterInputFilter(), InputFilter.LengthFilter(13))

        confirmButton.setOnClickListener(InputNameClickListener(this, 1))

        binding.close.setOnClickListener(InputNameClickListener(this, 2))
    }

    /**
     * setText passes through the filters and fires the text watcher just as typing would.
     */
    fun setName(name: String) {
        nameInput.setText(name)
    }

    /** The card around the field and the field, under the names the text watcher uses. */
    val borderCard: MaterialCardView get() = inputCard
    val inputText: EditText get() = nameInput

    /** The tick shown for a valid name and the error line under the field, shown by the text watcher. */
    val validIcon: ImageView = findViewById(R.id.valid_icon)
    val errorText: TextView = findViewById(R.id.error_text)

    /** True when the name can be registered: the text watcher sets it for 3 or more characters. */
    var isValid: Boolean = false

    /** True once a confirm has been handed on; cleared each time the sheet asks for the name again. */
    private var requestRegister = false

    fun isRequestRegister(): Boolean = requestRegister

    fun getTextName(): String = nameInput.text.toString()

    /** The listener gets this sheet, to read the name and whether it was already sent. */
    @JvmName("setOnConfirmListener") fun setOnClickConfirmButton(listener: (ModalBottomInputName) -> Unit) {
        onClickConfirmButton = {
            listener(this)
            requestRegister = true
        }
    }

    @JvmName("setOnClickBackButtonListener") fun setOnClickBackButton(listener: () -> Unit) { onClickBackButton = listener }

    fun requestNameFocus() {
        requestRegister = false
        nameInput.requestFocus()
    }
}
