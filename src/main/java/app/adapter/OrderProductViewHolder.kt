/*
 * Holds the views of one ordered-product row, taken from its OrderProductBinding. The product
 * field is lateinit, so it must be assigned before anything reads it, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package app.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.utils.WrapListView
import app.databinding.OrderProductBinding

class OrderProductViewHolder(val binding: OrderProductBinding)
    : RecyclerView.ViewHolder(binding.root) {

    // Entities
    lateinit var product: OrderModel.Product

    // UI
    val productImage: ImageView = binding.orderProductItemImage
    /**
     * imageView is a second name for productImage and returns the very same view.
     */
    val imageView: ImageView get() = productImage
    val nameView: TextView = binding.orderProductItemName
    val realPriceView: TextView = binding.orderProductItemRealPrice
    val priceView: TextView = binding.orderProductItemPrice
    val quantityView: TextView = binding.orderProductItemQuantity
    val additionalTextView: TextView = binding.orderProductItemAdditionalText
    val childProductLayout: WrapListView = binding.orderChildProductLayout

    /**
     * Combining with "or" adds the strike-through flag and keeps every paint flag realPriceView
     * already had.
     */
    init {
        // Original price is shown struck through
        realPriceView.paintFlags = realPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}
