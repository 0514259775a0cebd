/*
 * Holds the views of one order-history row in named fields, drawn from a DetailBinding that nests
 * a second DetailBinding. Field names often differ from the binding properties they read;
 * statusText, for example, comes from the nested titleText. When changing what a field shows, go
 * by the right-hand side. The init hides the nested price and image views once per holder. order
 * holds whatever order the row was last bound to.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailBinding
import coffee.fore2.fore.data.model.OrderModel

class OrderHistoryViewHolder(val binding: DetailBinding) :
    RecyclerView.ViewHolder(binding.rootView) {

    /**
     * Several casts below, such as nestedBinding and listLayout to TextView and cardView to
     * ImageView, throw during construction if the inflated layout holds other view types.
     */
    private val orderHistoryItem: DetailBinding = binding.nestedBinding as DetailBinding
    val titleText: TextView = orderHistoryItem.nestedBinding as TextView
    val dateText: TextView = orderHistoryItem.detailText
    val statusText: TextView = orderHistoryItem.titleText
    val totalText: TextView = orderHistoryItem.subtitleText
    val priceText: TextView = orderHistoryItem.statusText
    val countText: TextView = binding.priceText
    val quantityText: TextView = binding.titleText
    val noteText: TextView = binding.subtitleText
    val itemCard: CardView = binding.cardView as CardView
    val itemContainer: LinearLayout = binding.listLayout as LinearLayout
    val addressText: TextView = binding.detailText
    val phoneText: TextView = binding.statusText
    val thumbnailImage: ImageView = binding.imageView
    val shopText: TextView = orderHistoryItem.listLayout as TextView
    val shopIcon: ImageView = orderHistoryItem.cardView as ImageView


    var order: OrderModel? = null

    init {
        orderHistoryItem.priceText.visibility = View.GONE
        orderHistoryItem.imageView.visibility = View.GONE
    }
}
