/*
 * Holds a category chip's views along with its selected and unselected backgrounds and text
 * colors. These are resolved once when the holder is created, so binding only swaps them.
 */
package app.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailBinding
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel
import androidx.core.content.res.ResourcesCompat
import colors.ColorResources

class HistoryTypeViewHolder(binding: DetailBinding) : RecyclerView.ViewHolder(binding.root) {

    val chipText: TextView = binding.chipText
    val chipLayout: ConstraintLayout = binding.chipLayout

    val selectedBackground = ResourcesCompat.getDrawable(
        itemView.resources, R.drawable.rounded_fill_01, null
    )
    val selectedTextColor = ColorResources.getColor(itemView.resources, R.color.main01)

    val unselectedBackground = ResourcesCompat.getDrawable(
        itemView.resources, R.drawable.rounded_fill_04, null
    )
    val unselectedTextColor = ColorResources.getColor(itemView.resources, R.color.base03)

    /**
     * HistoryTypeAdapter sets this on every bind, and reading it before the first bind throws.
     */
    lateinit var category: LoyaltyInfoModel.HistoryListType


}
