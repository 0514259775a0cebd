package payment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** One line of the order's item details (module_item_details_info): name, quantity, price. */
class ItemDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var name: TextView
    lateinit var quantity: TextView
    lateinit var price: TextView
}
