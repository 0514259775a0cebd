/*
 * Holds the views of one additional in a BYOS summary card, exposing generic
 * CardAndConstraintBinding slots under additional-specific names; the footer and content slots are
 * cast to ImageView, so the layout must hold image views there.
 */
package app.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardAndConstraintBinding

class ByosSummaryAdditionalViewHolder(val binding: CardAndConstraintBinding) :
    RecyclerView.ViewHolder(binding.root as CardView) {

    val additionalLayout: ConstraintLayout = binding.containerLayout
    val additionalEmptyImage: ImageView = binding.imageView
    val additionalPhoto: ImageView = binding.footerView as ImageView
    val additionalName: TextView = binding.subtitleView
    val itemCountBackground: ImageView = binding.contentView as ImageView
    val itemCountText: TextView = binding.titleView
}
