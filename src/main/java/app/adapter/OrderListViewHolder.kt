package app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderListItemBinding
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderModel

/**
 * One order of the order list (OrderStoreListAdapter kind 0). The layout holds only the detail
 * link (binding.detailText); the other views are built here, under it: status/product name, store,
 * address, date and time, products, quantity, price, the payment deadline row, order type, the
 * schedule mark and the reorder button. [order] is the order last bound.
 */
class OrderListViewHolder(val binding: OrderListItemBinding) : RecyclerView.ViewHolder(binding.root) {
    private val context = binding.root.context
    var order: OrderModel? = null

    val nameView: TextView = TextView(context)
    val storeNameView: TextView = TextView(context)
    val addressView: TextView = TextView(context)
    val dateView: TextView = TextView(context)
    val timeView: TextView = TextView(context)
    val productsView: TextView = TextView(context)
    val quantityView: TextView = TextView(context)
    val priceView: TextView = TextView(context)
    val paymentTimeoutView: TextView = TextView(context)
    val paymentTimeoutLayout: LinearLayout = row(paymentTimeoutView)
    val orderTypeIcon: ImageView = ImageView(context)
    val orderTypeView: TextView = TextView(context)
    val scheduleIcon: ImageView = ImageView(context).apply { setImageResource(R.drawable.ic_schedule) }
    val scheduleLabel: TextView = TextView(context)
    val reorderButton: TextView = TextView(context).apply { setText(R.string.receipt_reorder) }

    init {
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(nameView)
            addView(storeNameView)
            addView(addressView)
            addView(row(dateView, timeView))
            addView(row(orderTypeIcon, orderTypeView, scheduleIcon, scheduleLabel))
            addView(productsView)
            addView(row(quantityView, priceView))
            addView(paymentTimeoutLayout)
            addView(reorderButton)
        }
        binding.root.addView(
            content,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    /** The views side by side, a gap between them (date and time, count and price). */
    private fun row(vararg views: View): LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        val gap = (8 * context.resources.displayMetrics.density).toInt()
        views.forEachIndexed { i, v -> addView(v, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { if (i > 0) marginStart = gap }) }
    }
}
