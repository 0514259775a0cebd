package app.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardAndConstraintBinding

/**
 * Holder for one additional in the summary, exposing its layout, empty image, photo, name and item
 * count views.
 */
class ByosSummaryAdditionalViewHolder(val binding: CardAndConstraintBinding) :
    RecyclerView.ViewHolder(binding.root as CardView) {

    val additionalLayout: ConstraintLayout = binding.byosSummaryAdditionalLayout
    val additionalEmptyImage: ImageView = binding.byosSummaryAdditionalEmpty
    val additionalPhoto: ImageView = binding.byosSummaryAdditionalPhoto as ImageView
    val additionalName: TextView = binding.byosSummaryAdditionalName
    val itemCountBackground: ImageView = binding.byosSummaryAdditionalItemCountBg as ImageView
    val itemCountText: TextView = binding.byosSummaryAdditionalItemCount
}
