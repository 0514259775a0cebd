/*
 * Divider view whose content comes entirely from the ListDivider layout binding, inflated at
 * construction.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

class ListDivider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    init {
        // With attachToRoot true, the inflated layout is added directly to this view.
        ListDividerBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
