/*
 * Wraps an OrderFaqItem view as a RecyclerView row, with the order it shows, which stays null
 * until set.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.uiparts.OrderFaqItem

class OrderFaqViewHolder(val faqItem: OrderFaqItem) : RecyclerView.ViewHolder(faqItem) {
    var order: OrderModel? = null
}
