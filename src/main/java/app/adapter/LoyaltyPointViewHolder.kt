/*
 * Holds one loyalty history row's text views, each taken from an ItemButtonBinding field by cast,
 * and two colors resolved once per holder.
 */
package app.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemButtonBinding
import colors.ColorResources

class LoyaltyPointViewHolder(binding: ItemButtonBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val loyaltyStatusText: TextView = binding.itemBinding as TextView
    val loyaltyHistoryTitleText: TextView = binding.detailText as TextView
    val loyaltyHistorySubtitleText: TextView = binding.titleText
    val loyaltyTransactionDateText: TextView =
        binding.recyclerList as TextView

    val loyaltyPointText: TextView =
        binding.actionView as TextView

    /**
     * Read at construction, so a bind can choose the active or inactive color without a resource
     * lookup.
     */
    val activeTextColor: Int =
        ColorResources.getColor(
            itemView.resources, 2131099812
        )
    val inactiveTextColor: Int =
        ColorResources.getColor(
            itemView.resources, 2131099766
        )
}
