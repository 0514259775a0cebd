package app.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import images.ImageRequestBuilder

/**
 * The root must be a ConstraintLayout or construction throws ClassCastException.
 */
class ReviewProductViewHolder(val reviewProductBinding: ImageRequestBuilder) : RecyclerView.ViewHolder(reviewProductBinding.root as ConstraintLayout)
