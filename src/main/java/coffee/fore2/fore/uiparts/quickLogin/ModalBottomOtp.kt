/*
 * Shows a bottom-sheet for entering a code: the confirm button is enabled only at exactly 4
 * characters and passes the typed code to the confirm callback. Back and resend clicks are
 * forwarded as well. startResendTimer, also reached through startCounter, runs a 60-second
 * countdown on the resend text and keeps timerRunning updated for callers. setLoading disables the
 * button during a request and then restores it by the same 4-character rule as the watcher.
 */
package coffee.fore2.fore.uiparts.quickLogin

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.ButtonLoading
import androidx.core.content.ContextCompat
import coffee.fore2.fore.databinding.ModalBottomOtpBinding
import html.parseHtml
import textwatchers.ViewTextWatcher

import com.poovam.pinedittextfield.LinePinField

class ModalBottomOtp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultValue

) : ConstraintLayout(context, attrs, defStyleAttr) {

    var onClickConfirmButton: ((String) -> Unit)? = null
    /**
     * This is a read-only alias that always returns whatever onClickConfirmButton currently holds.
     */
    val onClickConfirm: ((String) -> Unit)? get() = onClickConfirmButton
    var onClickBackButton: (() -> Unit)? = null
    var onClickResendConfirmation: (() -> Unit)? = null
    private val binding = ModalBottomOtpBinding.inflate(LayoutInflater.from(context), this, true)

    val resendButton: TextView = binding.resendText
    val messageText: TextView = binding.otpMessage
    val pinField: LinePinField = binding.otpField
    val loadingButton: ButtonLoading = binding.button
    private val descriptionText: TextView = binding.chooseMethodText
    val helperText: TextView = binding.labelText

    private var resendTimer: CountDownTimer? = null
    /**
     * The flag is true from the first tick until onFinish, and false between the timer's start and
     * its first tick.
     */
    var timerRunning = false

    companion object {
        const val defaultValue = 0
    }

    init {

        binding.buttonBack.setOnClickListener {
            onClickBackButton?.invoke()
        }

        loadingButton.setButtonClickListener {
            // The field's text is read at click time, not when the button was enabled.
            onClickConfirmButton?.invoke(pinField.text.toString())
        }

        resendButton.setOnClickListener {
            onClickResendConfirmation?.invoke()
        }

        // The button starts disabled until 4 characters are typed.
        loadingButton.applyState(false, true)

        pinField.addTextChangedListener(ViewTextWatcher {
            // The match must be exact: 3 characters disable the button and 4 enable it.
            if (it.length == 4) {
                loadingButton.setButtonEnabled(true, true)
            } else {
                loadingButton.applyState(false, true)
            }
        })
    }

    fun clearInput() {
        pinField.setText("")
    }

    fun startResendTimer() {
        // cancel stops future ticks but doesn't call onFinish. Calling onFinish by hand resets the
        // resend text, its colour and timerRunning, as if the countdown had run out.
        resendTimer?.cancel()
        resendTimer?.onFinish()
        resendTimer = null
        loadingButton.applyState(false, true)
        // Clearing the field fires the watcher, which disables the button again.
        pinField.setText("")
        messageText.text = context.getString(R.string.app_quickLogin_message_enterOtp)

        // The countdown lasts 60000 ms in total and ticks every 1000 ms.
        val timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                resendButton.text = context.getString(R.string.app_quickLogin_otp_resendOtp_tick)
                    .replace(
                        "{seconds}", (millisUntilFinished / 1000).toString()
                    )
                resendButton.setTextColor(ContextCompat.getColor(context, R.color.blink_dark))
                timerRunning = true
            }

            override fun onFinish() {
                resendButton.text = context.getString(R.string.app_quickLogin_otp_resendOtp)
                resendButton.setTextColor(ContextCompat.getColor(context, R.color.theme))
                timerRunning = false
            }
        }
        // Setting false here keeps the flag false until the first tick sets it true.
        timerRunning = false
        timer.start()
        // The timer is stored so the next call can cancel it.
        resendTimer = timer
    }

    fun setLoading(boolean: Boolean) {
        // The button is re-enabled here only at exactly the 4 characters the watcher requires.
        val isPinEmpty = pinField.text.isNullOrEmpty()
        if (boolean) {
            loadingButton.setButtonEnabled(false, false)
        } else {
            if (isPinEmpty || pinField.text?.length != 4) {
                loadingButton.applyState(false, true)
            } else {
                loadingButton.setButtonEnabled(true, true)
            }
        }
    }

    fun setText(method: String, number: String) {
        val text = context.getString(R.string.app_quickLogin_otp_switchMethod)
        // The placeholders are replaced before parsing, so any markup inside method or number is
        // parsed as HTML too.
        val spanned = text.replace("{method}", method).replace("{number}", number).parseHtml()
        descriptionText.text = spanned
    }

    @JvmName("setOnClickBackButtonListener") fun setOnClickBackButton(listener: () -> Unit) { onClickBackButton = listener }

    @JvmName("setOnClickResendConfirmationListener") fun setOnClickResendConfirmation(listener: () -> Unit) { onClickResendConfirmation = listener }

    /** The listener gets whether the code is complete (4 characters) and the code itself. */
    @JvmName("setOnClickConfirmButtonListener") fun setOnClickConfirmButton(listener: (Boolean, String) -> Unit) {
        // The wrapper lets the stored callback take only the code, and the flag is computed from
        // the code's length.
        onClickConfirmButton = { listener(it.length == 4, it) }
    }

    /** The code as typed in the field. */
    fun getPrimaryPin(): String = pinField.text.toString()

    fun requestPinFocus() {
        pinField.requestFocus()
    }

    /** Shows [message] in the helper text under the title. */
    fun setError(message: String) {
        // Only the helper text changes; the pin and the button are left as they are.
        helperText.text = message
        helperText.setTextColor(ContextCompat.getColor(context, R.color.red))
    }

    /** Starts (or restarts) the resend countdown. */
    fun startCounter() = startResendTimer()
}
