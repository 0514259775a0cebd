/*
 * A checkout bar that inflates its own layout and keeps references to a switch, two text views, an
 * icon and a divider. Callers set the label text, the point text, the switch state and read-only
 * mode from outside. The bar never reads these values back. Enabling or disabling the bar is
 * pushed down to each bound child. Click listeners go on the root, the switch and the divider, so
 * a tap on any of the three reaches the caller.
 */
package coffee.fore2.fore.uiparts.payments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.CheckoutClickListener
import coffee.fore2.fore.databinding.WithcoinBarCheckoutConstraintBinding
import touch.NoOpTouchListener

class PointBarCheckout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val rootLayout: ConstraintLayout
    private val pointSwitch: Switch
    private val labelText: TextView
    private val pointText: TextView
    private val icon: ImageView
    private val divider: View

    init {
        // The layout is inflated unattached and then added, so rootLayout is a nested child and
        // not this view itself.
        val layout = LayoutInflater.from(context).inflate(R.layout.withcoin_bar_checkout_constraint, this, false)
        addView(layout)
        val binding = WithcoinBarCheckoutConstraintBinding.bind(layout)
        rootLayout = binding.root
        pointSwitch = binding.pointSwitch
        labelText = binding.labelText
        pointText = binding.pointText
        icon = binding.checkoutIc
        divider = binding.dividerView4

        // The switch starts visible; only a later setReadOnlyMode(true) removes it.
        setReadOnlyMode(false)
        pointSwitch.setOnTouchListener(NoOpTouchListener())
    }

    fun setLabeLText(text: String) {
        labelText.text = text
    }

    fun setPointText(text: String) {
        pointText.text = text
    }

    fun setUsePoint(use: Boolean) {
        pointSwitch.isChecked = use
    }

    /**
     * super.setEnabled changes only this outer view, so each child is set by hand to draw its own
     * disabled state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        rootLayout.isEnabled = enabled
        pointSwitch.isEnabled = enabled
        labelText.isEnabled = enabled
        pointText.isEnabled = enabled
        icon.isEnabled = enabled
        divider.isEnabled = enabled
    }

    /**
     * Each of the three views gets its own CheckoutClickListener with a different number, all
     * wrapping the same lambda. The texts and the icon get no listener.
     */
    fun setOnClickListener(l: (View) -> Unit) {
        rootLayout.setOnClickListener(CheckoutClickListener(3, l))
        pointSwitch.setOnClickListener(CheckoutClickListener(4, l))
        divider.setOnClickListener(CheckoutClickListener(5, l))
    }

    /**
     * Passing null clears the listeners on all three views. No listener is ever set on this outer
     * view itself.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        rootLayout.setOnClickListener(l)
        pointSwitch.setOnClickListener(l)
        divider.setOnClickListener(l)
    }

    // Read-only mode hides the switch
    fun setReadOnlyMode(readOnly: Boolean) {
        pointSwitch.visibility = if (readOnly) View.GONE else View.VISIBLE
    }
}
