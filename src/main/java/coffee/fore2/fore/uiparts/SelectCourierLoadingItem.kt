/*
 * A placeholder row shown while courier choices load; it inflates its layout into itself and keeps
 * no view references.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ViewShipmentChoiceLoadingBinding

class SelectCourierLoadingItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
         ViewShipmentChoiceLoadingBinding.inflate(LayoutInflater.from(context), this, true)
    }

}
