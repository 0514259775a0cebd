package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One product badge row (image and name) of a voucher's product list; the adapter that creates
 * the row sets both views before the first bind.
 */
class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var productImage: ImageView
    lateinit var productName: TextView
}
