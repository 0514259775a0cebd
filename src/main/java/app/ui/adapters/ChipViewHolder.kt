/*
 * Holds the views of one chip row and a single Int, state, which selectedId reads and writes and
 * index only reads, so all three names always agree. The two icons and two colours are looked up
 * once from the item view's resources when the holder is built.
 */
package app.ui.adapters

import app.binding.DetailBinding
import colors.ColorResources
import androidx.core.content.res.ResourcesCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView

public class ChipViewHolder(
    binding: DetailBinding,

) :RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
    val chipLayout = binding.chipLayout as ConstraintLayout
    val chipText = binding.chipText as TextView
    /**
     * Starts at 0 until a bind stores a position, so an unbound holder reports position 0.
     */
    var state = 0

    /** The list position stored at bind time ([state]), as the adapter and click handler name it. */
    var selectedId: Int
        get() = state
        set(value) { state = value }
    val index: Int get() = state

    val selectedIcon = ResourcesCompat.getDrawable(itemView.resources, 2131230985, null)

    val unselectedIcon = ResourcesCompat.getDrawable(itemView.resources, 2131230983, null)

    val selectedColor = ColorResources.getColor(itemView.resources, 2131099754)

    val unselectedColor = ColorResources.getColor(itemView.resources, 2131099824)

}
