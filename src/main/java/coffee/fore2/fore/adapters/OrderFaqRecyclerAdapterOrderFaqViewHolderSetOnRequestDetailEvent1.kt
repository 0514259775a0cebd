/*
 * Detail-tap handler that ignores the view and passes the holder's order, possibly null, to event.
 */
package coffee.fore2.fore.adapters

import android.view.View
import app.adapter.OrderFaqViewHolder
import coffee.fore2.fore.data.model.OrderModel

class OrderFaqRecyclerAdapterOrderFaqViewHolderSetOnRequestDetailEvent1(
    val event: (OrderModel?) -> Unit,
    val holder: OrderFaqViewHolder
) :
    (View) -> Unit {
    override fun invoke(p1: View) {
        event(holder.order)
    }
}
