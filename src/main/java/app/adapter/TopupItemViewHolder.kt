package app.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.BannerItemBinding
import topup.TopupItem

/**
 * The root must be a ConstraintLayout or construction throws ClassCastException.
 */
class TopupItemViewHolder(val binding: BannerItemBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
    var topupItem : TopupItem? = null
    /**
     * Casts fail at construction if the binding's views have other types.
     */
    val icon = binding.content as ImageView
    val label = binding.second as TextView

    /** The bound top-up way, as the adapter and the click dispatcher read it. */
    var item: TopupItem?
        get() = topupItem
        set(value) { topupItem = value }
    val data: TopupItem? get() = topupItem
    val bannerImage: ImageView get() = icon
    val titleText: TextView get() = label
}

/** The label and the icon address of a top-up way, under the names the list adapter uses. */
val TopupItem.title: String get() = displayText
val TopupItem.imageUrl: String get() = icon
