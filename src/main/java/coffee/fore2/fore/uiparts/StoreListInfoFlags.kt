/*
 * Inflates a row of store status icons into this ConstraintLayout and exposes setters that change
 * their visibility, tints and drawables. All views are bound in init, so the setters can run in
 * any order after construction. setStoreClosedColor never touches visibility, so it does not undo
 * what setDeliExist or setPickupOnly chose.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.databinding.StoreListInfoFlagsBinding
import colors.ColorResources
import androidx.core.content.res.ResourcesCompat

class StoreListInfoFlags @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /** The icon shown when this store has deli. */
    val deliFlag: ImageView

    /** The separator hidden together with the pickup flag. */
    val pickupSeparator: View

    /** The icon that indicates if this store is open or closed. */
    val openClosedIcon: ImageView

    /** The icon hidden when this store is pickup only. */
    val pickupFlag: ImageView

    /** The text indicating if this store is open or closed. */
    val openClosedText: ImageView

    init {
        // The layout is inflated without attaching and then added, so it sits as the single child
        // of this view and the binding wraps that child.
        val view = LayoutInflater.from(context).inflate(
            R.layout.store_list_info_flags, this, false
        )
        addView(view)

        val binding = StoreListInfoFlagsBinding.bind(view)

        deliFlag = binding.deliFlag
        pickupSeparator = binding.pickupSeparator
        openClosedIcon = binding.openClosedIcon
        pickupFlag = binding.pickupFlag
        openClosedText = binding.openClosedText
    }

    /**
     * GONE rather than INVISIBLE, so a hidden deli flag takes no space in the row.
     */
    fun setDeliExist(exist: Boolean) {
        if (exist) {
            deliFlag.visibility = View.VISIBLE
        } else {
            deliFlag.visibility = View.GONE
        }
    }

    /**
     * The flag is hidden when the argument is true, and the separator always follows it so no
     * separator is left without its flag.
     */
    fun setPickupOnly(onlyPickup: Boolean) {
        if (onlyPickup) {
            pickupFlag.visibility = View.GONE
            pickupSeparator.visibility = View.GONE
        } else {
            pickupFlag.visibility = View.VISIBLE
            pickupSeparator.visibility = View.VISIBLE
        }
    }

    /**
     * Closed tints the deli and open/closed icons biscay and swaps in the closed text image and
     * the disabled delivery icon; open uses the store_open tint and the enabled variants. The
     * pickup flag gets a new drawable instead of a tint.
     */
    fun setStoreClosedColor(isClosed: Boolean) {
        if (isClosed) {
            deliFlag.setColorFilter(ColorResources.getColor(getResources(), R.color.biscay))
            openClosedIcon.setColorFilter(ColorResources.getColor(getResources(), R.color.biscay))
            openClosedText.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.closed_text, null))
            pickupFlag.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_delivery_disabled, null))
        } else {
            deliFlag.setColorFilter(ColorResources.getColor(getResources(), R.color.store_open))
            openClosedIcon.setColorFilter(ColorResources.getColor(getResources(), R.color.store_open))
            openClosedText.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.open_text, null))
            pickupFlag.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_delivery_enabled, null))
        }
    }
}
