/*
 * Wraps a single switch that lets callers set its checked state and receive changes through a
 * Boolean callback, hiding the Switch itself from callers.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Switch
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.databinding.OrderDeliveryBaristaBinding
class OrderDeliveryBarista @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Toggle
    private val baristaSwitch: Switch

    companion object {
        const val defaultFlag = 0
    }

    ////////
    init {
        val binding = OrderDeliveryBaristaBinding.inflate(LayoutInflater.from(context), this, true)
        baristaSwitch = binding.orderDeliveryBaristaSwitch
    }

    ////////
    fun setOnStateChangeListener(listener: ((Boolean) -> Unit)) {
        // Each call replaces the previous listener. The callback fires for user toggles and for
        // setState calls that change the state.
        baristaSwitch.setOnCheckedChangeListener { _, isChecked ->
            listener(isChecked)
        }
    }

    ////////
    fun setState(isChecked: Boolean) {
        // On a CompoundButton, setChecked fires the change listener only when the checked state
        // actually changes.
        baristaSwitch.setChecked(isChecked)
    }
}
