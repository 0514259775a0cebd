package recycler

import android.view.View
import coffee.fore2.fore.adapters.OrderHistoryRecyclerAdapter
import coffee.fore2.fore.data.model.OrderModel

/** Sends the order the order history row holds when the row is clicked. */
class HolderClickListener(
    private val emit: (OrderModel) -> Unit,
    private val holder: OrderHistoryRecyclerAdapter.OrderViewHolder,
    private val id: Int
) : View.OnClickListener {
    override fun onClick(v: View?) = emit(holder.order)
}

/** Sends the order the order history row holds when its reorder button is clicked. */
class ReorderClickListener(
    private val emit: (OrderModel) -> Unit,
    private val holder: OrderHistoryRecyclerAdapter.OrderViewHolder,
    private val id: Int
) : View.OnClickListener {
    override fun onClick(v: View?) = emit(holder.order)
}
