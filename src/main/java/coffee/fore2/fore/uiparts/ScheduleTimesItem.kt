/*
 * Shows one schedule time in a ConstraintLayout item that inflates its bound layout into itself.
 * Callers change the shown text through an indexed-assignment operator.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.databinding.ScheduleTimesItemBinding
class ScheduleTimesItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet ? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToRoot true the inflated layout becomes this view's child; only the time TextView
     * reference is kept from the binding.
     */
    private val textView: TextView
     = ScheduleTimesItemBinding
        .inflate(
            LayoutInflater.from(context),
            this,
            true
        ).timeTextView

    /**
     * As an operator set, the last parameter is the assigned value, so a call reads item["08:00"]
     * = true and puts "08:00" in the text view.
     */
    operator fun set(text: String, works: Boolean) {
        textView.text = text

    }
}
