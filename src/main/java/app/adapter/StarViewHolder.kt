/*
 * Holds one star image and its per-position click handler. The image's click listener is attached
 * once at construction, while clickHandler is replaced by the adapter on each bind when stars are
 * clickable.
 */
package app.adapter

import app.adapter.ClickDispatcher
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.BannerItemBinding

class StarViewHolder(val binding: BannerItemBinding) : RecyclerView.ViewHolder(binding.root as FrameLayout) {
    var clickHandler: ClickAction? = null
    /** The same as [clickHandler], as the star click dispatcher reads it. */
    val starClickHandler: ClickAction? get() = clickHandler
    val starImage: ImageView = binding.content as ImageView

    init {
        starImage.setOnClickListener(ClickDispatcher(this, 1))
    }
}
