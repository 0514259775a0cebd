/*
 * Holds the views of one gift order row, taken from a CheckItemBinding and cast to the types the
 * row needs. It also keeps the bound gift order and two colors. Both colors are read from
 * resources once, when the holder is built. The second group of properties gives the same views,
 * colors and order under other names. Each getter returns the backing field, so both names always
 * point to the same object.
 */
package app.adapter

import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.databinding.CheckItemBinding
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.giftvoucher.GiftOrderHistoryModel

/**
 * Each cast in the initializers needs the bound view to be of that exact type; if one is not,
 * building the holder throws ClassCastException.
 */
class GiftOrderHolder(binding: CheckItemBinding) : RecyclerView.ViewHolder(binding.rootLayout as ConstraintLayout) {
    val orderLayout: ConstraintLayout = binding.webView as ConstraintLayout
    val statusText: TextView = binding.webBottom as TextView
    val itemNameText: TextView = binding.webTop as TextView
    val itemDateText: TextView = binding.subtitleText
    val itemTimeText: TextView = binding.footerCard as TextView
    val priceText: TextView = binding.progressBar as TextView
    val pointLayout: CardView = binding.cardContainer
    val pointText: TextView = binding.imageView as TextView
    val claimStatusText: TextView = binding.titleText
    /** The text beside the row's icon: whom the gift was sent to. */
    val recipientText: TextView = itemView.findViewById(R.id.multi_type_list_text)

    /**
     * Null until the list assigns an order; the order property reads and writes this same field.
     */
    var giftOrder: GiftOrderHistoryModel? = null
    /**
     * Resolved against the item view's context when the holder is built; the value does not change
     * if the resources change later.
     */
    val activeColor = ContextCompat.getColor(itemView.context, R.color.gray)
    val inactiveColor = ContextCompat.getColor(itemView.context, R.color.red007)

    // The names the gift order list binds by.
    val container: ConstraintLayout get() = orderLayout
    var order: GiftOrderHistoryModel?
        get() = giftOrder
        set(value) { giftOrder = value }
    val nameText: TextView get() = itemNameText
    val dateText: TextView get() = itemDateText
    val timeText: TextView get() = itemTimeText
    val quantityCard: CardView get() = pointLayout
    val quantityText: TextView get() = pointText
    val labelText: TextView get() = claimStatusText
    /**
     * Maps failedColor to inactiveColor (red007) and defaultColor to activeColor (gray).
     */
    val failedColor: Int get() = inactiveColor
    val defaultColor: Int get() = activeColor
}
