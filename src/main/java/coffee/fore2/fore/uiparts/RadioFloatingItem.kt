/*
 * Wraps a radio button and its label in one tappable row. Taps on either the row or the button go
 * to a single optional callback. setChecked and setText only change what is shown and never call
 * the callback.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.databinding.RadioButtonFloatingItemBinding

class RadioFloatingItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val radioButton: RadioButton
    private val label: TextView

    init {
        val myView =
            RadioButtonFloatingItemBinding.inflate(LayoutInflater.from(context), this, true)
        radioButton = myView.floatingRadioButton
        label = myView.floatingItemLabel
        // Both lambdas read onClickRadio when the tap happens, so a callback set after
        // construction is still used. While the callback is null, taps do nothing.
        radioButton.setOnClickListener {
            onClickRadio?.invoke()
        }
        this.setOnClickListener {
            onClickRadio?.invoke()
        }
    }

    @JvmField var onClickRadio:(()->Unit)? = null

    /**
     * Java sees this as setOnClickRadioListener. It only stores the callback.
     */
    @JvmName("setOnClickRadioListener") fun setOnClickRadio(listener: () -> Unit) { onClickRadio = listener }

    fun setChecked(isChecked: Boolean) {
        radioButton.isChecked = isChecked
    }

    fun setText(text: String) {
        label.text = text

    }
}
