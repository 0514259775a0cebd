/*
 * Shows a cart item's additional products as cells, each with a name, an image and a quantity
 * badge, and pads short lists with empty placeholder cells. getItemCount decides how many cells
 * exist. onBindViewHolder fills each cell, and any position past the end of items gets the
 * placeholder.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.databinding.AdditionalCountItemBinding
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.parcel.ImageLoader
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CartItemModel
import kotlin.math.ceil

class AdditionalCountAdapter() : RecyclerView.Adapter<AdditionalCountViewHolder>() {

    /**
     * Must be assigned before the adapter is queried, because the no-argument constructor leaves
     * it unset and reading it then throws.
     */
    lateinit var items: List<CartItemModel.AdditionalCountModel>

    /** An adapter that starts with [items]. */
    constructor(items: List<CartItemModel.AdditionalCountModel>) : this() {
        this.items = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdditionalCountViewHolder {
        val binding = AdditionalCountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AdditionalCountViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Up to eight items round up to a multiple of four, so 5 items give ceil(1.25) = 2, which
        // is 8 cells, and 0 items give 0. Larger lists get one cell per item.
        return if (items.size <= 8) {
            ceil(items.size / 4.0).toInt() * 4
        } else {
            items.size
        }
    }

    override fun onBindViewHolder(holder: AdditionalCountViewHolder, position: Int) {
        val viewHolder = holder
        // getOrNull returns null for the padding positions, which then take the else branch.
        val item = items.getOrNull(position)

        with(viewHolder) {
            if (item != null) {
                container.visibility = View.VISIBLE
                placeholderImage.visibility = View.GONE

                // The badge appears only for quantities above 1, though its text is set either
                // way.
                countBackground.visibility = if (item.quantity > 1) View.VISIBLE else View.GONE
                countText.visibility = if (item.quantity > 1) View.VISIBLE else View.GONE
                countText.text = "x" + item.quantity
                nameText.text = item.productName
                val request = ImageRequestBuilder()
                request.context(binding.root.context)
                request.placeholder(R.drawable.place_holder_empty)
                request.url(item.productImagePath)
                request.into(photoImage)
                ImageLoader.load(request)
            } else {
                container.visibility = View.GONE
                placeholderImage.visibility = View.VISIBLE
            }
        }
    }
}
