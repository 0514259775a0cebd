/*
 * A store list row that binds five text views and fills all of them in one setData call.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.databinding.StoreListCellBinding

class StoreListCell @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    protected val titleView: TextView
    protected val addressView: TextView
    protected val distanceView: TextView
    protected val openView: TextView
    protected val clockView: TextView

    init {
        val binding = StoreListCellBinding.inflate(LayoutInflater.from(context), this, true)
        // These field names differ from the binding ids they read, for example addressView reads
        // binding.titleView.
        titleView = binding.secondaryLabel
        addressView = binding.titleView
        distanceView = binding.priceView
        openView = binding.captionView
        clockView = binding.iconView
    }

    /**
     * Every text is replaced on each call, so a reused cell keeps nothing from its previous data;
     * each argument goes to the view bound to the field of the same name.
     */
    fun setData(title: String, address: String, distance: String, open: String, clock: String) {
        titleView.text = title
        addressView.text = address
        distanceView.text = distance
        openView.text = open
        clockView.text = clock
    }

}
