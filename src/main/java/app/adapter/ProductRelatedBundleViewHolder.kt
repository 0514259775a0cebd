package app.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailBinding
import coffee.fore2.fore.data.model.ProductRelatedBundleModel

/**
 * One related-bundle card of the product detail (MultiTypeListAdapter kind 5): the card, the
 * product image, name and price, and the bundle it was last bound to.
 */
class ProductRelatedBundleViewHolder(val binding: DetailBinding) : RecyclerView.ViewHolder(binding.root) {
    var bundle: ProductRelatedBundleModel? = null
    val card: CardView = binding.root as CardView
    val productImage: ImageView = binding.iconView as ImageView
    val nameText: TextView = binding.titleText as TextView
    val priceText: TextView = binding.subtitleText as TextView
}
