/*
 * Holds one BYOS product card: the photo, name and price views cast out of a PlaceholderBinding,
 * plus the product last bound to it, which stays null until the first bind.
 */
package app.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlaceholderBinding
import coffee.fore2.fore.data.model.BYOSProductModel

class ByosProductViewHolder(
    val binding: PlaceholderBinding,
) : RecyclerView.ViewHolder(binding.root as CardView) {

    val photo: ImageView = binding.byosMainItemPhoto as ImageView
    val name: TextView = binding.byosMainItemName as TextView
    val price: TextView = binding.byosMainItemPrice as TextView

    var product: BYOSProductModel? = null
}
