/*
 * Shows a 6-digit PIN screen with no confirm button: the field's watcher reports the PIN to
 * onFinishOtp as soon as it reaches 6 characters. Back and other-method clicks are forwarded to
 * their callbacks. setError shows its message in the title and empties the field, so the user can
 * try again.
 */
package coffee.fore2.fore.uiparts.quickLogin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import databinding.PinScreenBinding
import textwatchers.ViewTextWatcher

import com.poovam.pinedittextfield.LinePinField

class ModalBottomPin @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultValue

) : ConstraintLayout(context, attrs, defStyleAttr) {

    var onClickBackButton: (() -> Unit)? = null
    var onFinishOtp: ((String) -> Unit)? = null
    var onClickOtherMethod: (() -> Unit)? = null
    private val binding = PinScreenBinding.inflate(LayoutInflater.from(context), this, true)

    @JvmField val pinField: LinePinField = binding.otpField
    @JvmField val titleText: TextView = binding.labelText


    companion object {
        const val defaultValue = 0
    }

    init {

        // The watcher runs on every change but forwards the PIN only at exactly 6 characters.
        // Deleting one character and retyping it forwards the PIN again.
        pinField.addTextChangedListener(ViewTextWatcher {
            if (it.length == 6) {
                onFinishOtp?.invoke(it)
            }
        })

        binding.buttonBack.setOnClickListener {
            onClickBackButton?.invoke()
        }

        binding.buttonOtherMethod.setOnClickListener {
            onClickOtherMethod?.invoke()
        }
    }

    @JvmName("setOnClickBackButtonListener") fun setOnClickBackButton(listener: () -> Unit) { onClickBackButton = listener }

    @JvmName("setOnClickOtherMethodListener") fun setOnClickOtherMethod(listener: () -> Unit) { onClickOtherMethod = listener }

    /** The listener gets whether the PIN is complete (6 digits) and the PIN itself. */
    @JvmName("setOnFinishOtpListener") fun setOnFinishOtp(listener: (Boolean, String) -> Unit) {
        // Through the watcher this callback is called only at length 6, so there the flag is true.
        // It differs only when onFinishOtp is called directly.
        onFinishOtp = { listener(it.length == 6, it) }
    }

    /** The PIN as typed in the field. */
    fun getPrimaryPin(): String = pinField.text.toString()

    fun setTitleVisible(visible: Boolean) {
        // GONE, unlike INVISIBLE, lets the layout close the gap the title leaves.
        titleText.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }

    fun requestPinFocus() {
        pinField.requestFocus()
    }

    /** Shows [message] in the title line and clears the PIN for another try. */
    fun setError(message: String) {
        titleText.visibility = android.view.View.VISIBLE
        titleText.text = message
        // Clearing sends "" through the watcher, and since that is below 6 characters nothing is
        // reported.
        pinField.setText("")
    }
}
