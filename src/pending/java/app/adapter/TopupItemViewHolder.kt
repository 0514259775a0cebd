package app.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListLayoutBinding
import topup.ItemType

/**
 * The root must be a ConstraintLayout or construction throws ClassCastException.
 */
class TopupItemViewHolder(val binding: ListLayoutBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
    var topupItem : ItemType? = null
    /**
     * Casts fail at construction if the binding's views have other types.
     */
    val icon = binding.secondView as ImageView
    val label = binding.thirdView as TextView
}
