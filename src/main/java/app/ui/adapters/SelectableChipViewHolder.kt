/*
 * Caches the views of one selectable chip row, the icon and text-colour pairs for its selected and
 * unselected looks, a click handler built around the holder, and the chip bound to it. state, item
 * and selected all read the single chip field, and only selected can replace it, so the three
 * names always refer to the same item.
 */
package app.ui.adapters

import app.adapter.ChangeObserver
import app.binding.DetailBinding
import app.model.ItemSelectionState
import colors.ColorResources
import androidx.core.content.res.ResourcesCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView

public class SelectableChipViewHolder(public val binding: DetailBinding) :
    RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
    public val chipLayout = (binding.chipLayout as ConstraintLayout)

    public val chipText = (binding.chipText as TextView)

    public val selectedIcon = ResourcesCompat.getDrawable(itemView.resources, 2131230985, null)

    public val unselectedIcon = ResourcesCompat.getDrawable(itemView.resources, 2131230983, null)

    public val selectedColor = ColorResources.getColor(itemView.resources, 2131099754)

    public val unselectedColor = ColorResources.getColor(itemView.resources, 2131099824)

    /**
     * Receives this holder during construction; the views, icons and colours declared above are
     * already set then, because initialisers run in declaration order.
     */
    public val clickHandler = ChangeObserver(this,2)

    /**
     * Starts null, so readers must handle a holder that has not been bound.
     */
    public var chip: ItemSelectionState? = null

    // The names the chip observer and click handler read the bound chip and its styles by.
    public val state: ItemSelectionState? get() = chip
    public val item: ItemSelectionState? get() = chip
    /**
     * Writing selected replaces chip, so state and item change with it.
     */
    public var selected: ItemSelectionState?
        get() = chip
        set(value) { chip = value }
    /**
     * These return the same objects as the fields above, looked up once per holder rather than on
     * every read.
     */
    public val activeDrawable get() = selectedIcon
    public val inactiveDrawable get() = unselectedIcon
    public val activeTextColor: Int get() = selectedColor
    public val inactiveTextColor: Int get() = unselectedColor

}
