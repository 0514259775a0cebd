/*
 * Draws a row of starCount stars. Each star up to and including selectedIndex is tinted with a
 * fixed color resource, the rest with starStyle's color, and every star is sized square to
 * starStyle.size. starStyle must be set before the first bind. When clickable is true, each bind
 * gives the holder a ClickAction carrying its position and this adapter.
 */
package app.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.BannerItemBinding
import androidx.core.content.ContextCompat
import app.callbacks.DateUtils
import views.ViewFinder
import coffee.fore2.fore.uiparts.StarProperty

class StarRatingAdapter : RecyclerView.Adapter<StarViewHolder>() {

    var starCount: Int = 0

    lateinit var starStyle: StarProperty

    var selectedIndex: Int? = null

    var onStarClick: ((Int) -> Unit)? = null

    var clickable: Boolean = false

    var filled: Boolean = false

    override fun getItemCount(): Int = starCount

    override fun onBindViewHolder(holder: StarViewHolder, position: Int) {
        val property = starStyle
        val currentSelectedPosition = selectedIndex
        val imageView = holder.starImage

        if (currentSelectedPosition != null) {
            // E.g. selectedIndex 2 tints positions 0, 1 and 2 with the fixed color; when
            // selectedIndex is null, no star gets that color.
            if (position <= currentSelectedPosition) {
                val context = (holder.binding.root as FrameLayout).context
                val color = ContextCompat.getColor(context, 2131099843)
                imageView.setColorFilter(color)
            } else {
                imageView.setColorFilter(property.color)
            }
        } else {
            imageView.setColorFilter(property.color)
        }

        imageView.layoutParams.apply {
            height = property.size
            width = property.size
        }.also { params ->
            imageView.layoutParams = params
        }

        // When clickable is false, the holder keeps whatever handler it already had, which is null
        // for a fresh holder.
        if (clickable) {
            holder.clickHandler = ClickAction(position, 0, this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StarViewHolder {
        val layoutId = 2131559081
        val binding = DateUtils.inflate(parent, "parent", layoutId, parent, false)

        val imageId = 2131365066
        // The binding is built only if the star image exists in the inflated layout; otherwise
        // creation fails and names the missing id.
        val contentImageView = ViewFinder.findChildViewById(imageId, binding) as ImageView?

        if (contentImageView != null) {
            val newBinding = BannerItemBinding(binding as FrameLayout, contentImageView, 11)
            return StarViewHolder(newBinding)
        } else {
            val missingId = binding.resources.getResourceName(imageId)
            val message = "Missing required view with ID: $missingId"
            throw NullPointerException(message)
        }
    }
}
