/*
 * Shows a bottom-sheet form for entering a phone number. It inflates its layout, sends each
 * child's clicks and text changes to nullable callback properties, and lets the host switch the
 * form's look. Typing only toggles the container's visibility and forwards the text. The border
 * colour, confirm button, clear icon and input-enabled flag change only through showEmptyState,
 * showFilledState, setLoading and setError. setLoading also keeps a flag that isLoading reads, and
 * the terms sentence gets two clickable spans that lead to the TnC and privacy callbacks.
 */
package coffee.fore2.fore.uiparts.quickLogin

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.ButtonLoading
import androidx.core.content.ContextCompat
import coffee.fore2.fore.databinding.ModalBottomInputPhoneBinding
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.parcel.ImageLoader
import textwatchers.ViewTextWatcher

import com.google.android.material.card.MaterialCardView

class ModalBottomInputPhone @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultValue

) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each callback is null until set, and an event that arrives while its callback is null is
     * dropped.
     */
    var onClickTncText: (() -> Unit)? = null
    var onClickPrivacyText: (() -> Unit)? = null
    var onTextChanged: ((String) -> Unit)? = null
    var onClickConfirmButton: (() -> Unit)? = null
    var onClickCode: (() -> Unit)? = null
    var onClickGoogle: (() -> Unit)? = null
    var onClickNumberInput: (() -> Unit)? = null
    /**
     * The binding is inflated with attachToParent true, so its views become children of this
     * layout at construction. The fields below read from it, so it must stay declared above them.
     */
    private val binding = ModalBottomInputPhoneBinding.inflate(LayoutInflater.from(context), this, true)

    @JvmField val phoneInput: EditText = binding.numberInput
    private val loadingButton: ButtonLoading = binding.button
    private val clearButton: ImageView = binding.clearButton
    private val phoneCode: TextView = binding.locationCode
    private val countryImage: ImageView = binding.countryImage
    private val inputCard: MaterialCardView = binding.inputCard
    private val containerLayout: LinearLayout = binding.containerPhone
    private val googleButton: View = binding.googleButton
    val labelText: TextView = binding.labelText
    private val borderCard: MaterialCardView = binding.phoneCard

    companion object {
        const val defaultValue = 0
    }

    /**
     * Each link text is tagged with one of these keys so its span knows which callback to call.
     */
    private enum class SpannableType { TNC_TEXT, PRIVACY_TEXT }

    /**
     * This block runs after the property initializers above it but before the initializer of
     * loading, which is declared further down.
     */
    init {
        binding.termsText.makeLinks(
            SpannableType.PRIVACY_TEXT to resources.getString(R.string.app_text_privacy),
            SpannableType.TNC_TEXT to resources.getString(R.string.app_text_tnc)
        )

        // The form starts in the empty look whatever the layout's defaults are.
        showEmptyState()

        // The watcher fires on every change, including the clear() from clearButton, so empty text
        // hides containerLayout and onTextChanged receives "".
        phoneInput.addTextChangedListener(ViewTextWatcher {
            containerLayout.isVisible = it.isNotEmpty()
            onTextChanged?.invoke(it)
        })

        clearButton.setOnClickListener {
            // Clearing fires the watcher first, which hides the container and reports "".
            // showEmptyState then resets the border, button, clear icon and input.
            phoneInput.text.clear()
            showEmptyState()
        }

        googleButton.setOnClickListener {
            onClickGoogle?.invoke()
        }

        loadingButton.setButtonClickListener {
            onClickConfirmButton?.invoke()
        }

        binding.locationCodeCard.setOnClickListener {
            onClickCode?.invoke()
        }

        inputCard.setOnClickListener {
            onClickNumberInput?.invoke()
        }
    }

    fun showEmptyState() {
        // showEmptyState and showFilledState are the two resting looks that setLoading(false) goes
        // back to.
        borderCard.strokeColor = ContextCompat.getColor(context, R.color.colorUILine)
        loadingButton.applyState(false, true)
        clearButton.visibility = View.GONE
        phoneInput.isEnabled = true
    }

    fun showFilledState() {
        borderCard.strokeColor = ContextCompat.getColor(context, R.color.theme)
        loadingButton.setButtonEnabled(true, true)
        clearButton.visibility = View.VISIBLE
        phoneInput.isEnabled = true
    }

    private fun TextView.makeLinks(
        vararg linkTextAndTypes: Pair<SpannableType, String>
    ) {
        // The span is a local class so that each span captures its type and reads the callback at
        // click time. Callbacks assigned after init therefore still work.
        class SpanClickListener(private val type: SpannableType): ClickableSpan() {
            override fun onClick(v: View) {
                when (type) {
                    SpannableType.TNC_TEXT -> {
                        onClickTncText?.invoke()
                    }
                    SpannableType.PRIVACY_TEXT -> {
                        onClickPrivacyText?.invoke()
                    }
                }
            }
        }
        // The whole sentence comes from the string resource with this numeric id, and each link
        // text must occur in it.
        val spannableString = SpannableString(resources.getString(2132020850))
        // Each span covers only the first case-insensitive match of its link text. For example, a
        // 7-character link found at index 20 spans 20 to 27, with the end excluded. The text must
        // be present, because indexOf returns -1 otherwise.
        linkTextAndTypes.forEach { (type, link) ->
            spannableString.setSpan(
                SpanClickListener(type),
                spannableString.indexOf(link, 0, ignoreCase = true),
                spannableString.indexOf(link, 0, ignoreCase = true) + link.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        text = spannableString
        // ClickableSpan only receives taps when the text view has LinkMovementMethod; without it
        // the links would only be shown.
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * A null url loads nothing, so the previous image stays.
     */
    fun setCountryImage(url: String?) {
        url?.let {
            val request = ImageRequestBuilder()
            request.context(context)
            request.data(it)
            request.target(countryImage)
            ImageLoader.enqueue(request)
        }
    }

    fun setLoading(boolean: Boolean) {
        loading = boolean
        // The text is read once, before branching, and decides which resting look the form returns
        // to when loading ends.
        val isNumberInputEmpty = phoneInput.text.isNullOrEmpty()
        if (boolean) {
            // Disabling the button and input and hiding the clear icon keeps the number from
            // changing while the request runs. The border colour is left as it was.
            loadingButton.setButtonEnabled(false, false)
            clearButton.visibility = View.GONE
            phoneInput.isEnabled = false
        } else {
            if (isNumberInputEmpty) {
                showEmptyState()
            } else {
                showFilledState()
            }
        }
    }

    fun setPhoneCode(code: String) {
        phoneCode.text = code
    }

    /** True while [setLoading] has locked the form for a running request. */
    private var loading = false

    /**
     * The flag is declared after init, so calling setLoading from init would have its value
     * overwritten by the initializer.
     */
    fun isLoading(): Boolean = loading

    /**
     * This is the raw text as typed. The country code is kept separately in phoneCode by
     * setPhoneCode.
     */
    fun getNumberInput(): String = phoneInput.text.toString()

    @JvmName("setOnClickNumberInputListener") fun setOnClickNumberInput(listener: () -> Unit) { onClickNumberInput = listener }

    @JvmName("setOnClickGoogleListener") fun setOnClickGoogle(listener: () -> Unit) { onClickGoogle = listener }

    /** The listener gets the terms text view the link sits in. */
    @JvmName("setOnClickPrivacyTextListener") fun setOnClickPrivacyText(listener: (View) -> Unit) { onClickPrivacyText = { listener(binding.termsText) } }

    /**
     * Like the privacy setter, this wraps the listener so the stored callback takes no arguments
     * while termsText is still passed on.
     */
    @JvmName("setOnClickTncTextListener") fun setOnClickTncText(listener: (View) -> Unit) { onClickTncText = { listener(binding.termsText) } }

    @JvmName("setOnTextChangedListener") fun setOnTextChanged(listener: (String) -> Unit) { onTextChanged = listener }

    @JvmName("setOnClickConfirmButtonListener") fun setOnClickConfirmButton(listener: () -> Unit) { onClickConfirmButton = listener }

    @JvmName("setOnClickCodeListener") fun setOnClickCode(listener: () -> Unit) { onClickCode = listener }

    /**
     * setLoading still changes the button's state while it is hidden.
     */
    fun hideConfirmButton() { loadingButton.visibility = View.GONE }

    fun hideGoogle() { googleButton.visibility = View.GONE }

    /** The label above the number field, which names what to type. */
    fun hideName() { labelText.visibility = View.GONE }

    /** The other way in besides the number: the layout's only one is the Google button. */
    fun hideAnotherOption() { googleButton.visibility = View.GONE }

    fun requestInputFocus() {
        phoneInput.requestFocus()
    }

    /** Shows [message] in the label above the field and marks the field's border as wrong. */
    fun setError(message: String) {
        // The red label and border stay until something resets them. showEmptyState and
        // showFilledState reset only the border; nothing here resets the label's colour or text.
        labelText.visibility = View.VISIBLE
        labelText.text = message
        labelText.setTextColor(ContextCompat.getColor(context, R.color.red))
        borderCard.strokeColor = ContextCompat.getColor(context, R.color.red)
    }
}
