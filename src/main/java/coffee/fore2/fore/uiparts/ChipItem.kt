/*
 * Minimal chip view that inflates ListLayoutBinding into itself and exposes a single setter for
 * its label text.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ListLayoutBinding

class ChipItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ListLayoutBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun setText(text: String) {
        (binding.secondView as android.widget.TextView).text = text
    }
}
