package app.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailBinding
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel
import y0.h_2
import y0.n_2

class HistoryTypeViewHolder(binding: DetailBinding) : RecyclerView.ViewHolder(binding.root) {

    val chipText: TextView = binding.chipText
    val chipLayout: ConstraintLayout = binding.chipLayout

    /**
     * Both drawable and colour pairs load once per holder, so binding only swaps the stored
     * values.
     */
    val selectedBackground = h_2.a(
        itemView.resources, R.drawable.rounded_fill_01, null
    )
    val selectedTextColor = n_2.b(itemView.resources, R.color.main01)

    val unselectedBackground = h_2.a(
        itemView.resources, R.drawable.rounded_fill_04, null
    )
    val unselectedTextColor = n_2.b(itemView.resources, R.color.base03)

    /**
     * Set on every bind, so the click handler reads the category currently shown by this holder.
     */
    lateinit var category: LoyaltyInfoModel.HistoryListType


}
