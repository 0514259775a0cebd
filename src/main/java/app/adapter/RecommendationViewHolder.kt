/*
 * Holds the views of one recommendation card, taken from the binding once at construction, along
 * with the product it shows.
 */
package app.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailBinding
import coffee.fore2.fore.data.model.ProductModel

class RecommendationViewHolder(binding: DetailBinding) : RecyclerView.ViewHolder(binding.root as CardView) {
    /**
     * Starts null; the holder itself never assigns it.
     */
    var product: ProductModel? = null
    val productImage: ImageView = binding.recommendationProductImage as ImageView
    val productName: TextView = binding.recommendationProductName as TextView
    val productPrice: TextView = binding.recommendationProductPrice as TextView
    val addButton: ImageView = binding.recommendationProductButton as ImageView
    /**
     * These getters return the same TextView instances as productName and productPrice, not new
     * views.
     */
    val nameText: TextView get() = productName
    val priceText: TextView get() = productPrice
}
