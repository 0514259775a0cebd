/*
 * Warning banner that shows or hides itself as a whole, depending on whether the store is busy.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.databinding.BusyWarningViewBinding

class BusyWarningView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attr, defStyleAttr) {

    private val binding: BusyWarningViewBinding =
        BusyWarningViewBinding.inflate(LayoutInflater.from(context), this, true)

    /** Shows the warning while the store is [busy], hides it otherwise. */
    fun setWarningStatus(busy: Boolean) {
        // GONE rather than INVISIBLE, so the banner takes no layout space while hidden.
        visibility = if (busy) VISIBLE else GONE
    }
}
