/*
 * Shows past orders as list rows and reports row taps and reorder taps through two Rx subjects.
 * createContentViewHolder builds each OrderViewHolder and attaches listeners that push into
 * itemClickSubject or reorderSubject. onBindViewHolder stores the order for that position on the
 * holder and then sets every text and visibility from it. Rows are read from orders by position,
 * and assigning a new list does not by itself notify the adapter.
 */
package coffee.fore2.fore.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import utils.OrderStatusText
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.OrderStatus
import coffee.fore2.fore.data.repository.CountryRepository
import databinding.OrderHistoryItemBinding
import io.reactivex.rxjava3.subjects.PublishSubject
import app.format.CurrencyConfig
import recycler.BaseRecyclerAdapter
import recycler.HolderClickListener
import recycler.ReorderClickListener
import java.util.Date
import coffee.fore2.fore.viewmodel.isPickup
import coffee.fore2.fore.viewmodel.status

class OrderHistoryRecyclerAdapter : BaseRecyclerAdapter() {

    /**
     * Each position indexes this list, so getItemCount and onBindViewHolder must see the same
     * list.
     */
    var orders : List<OrderModel> = emptyList()
    
    /**
     * Emits the order of a tapped row; a PublishSubject delivers only taps made after a subscriber
     * subscribes.
     */
    val itemClickSubject = PublishSubject.create<OrderModel>()
    /**
     * Emits the order whose reorder button was tapped.
     */
    val reorderSubject = PublishSubject.create<OrderModel>()

    override fun createContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val orderHistoryItemBinding = OrderHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderViewHolder(orderHistoryItemBinding).apply {
            // Listeners are attached once per created holder, not on each bind, so a recycled
            // holder keeps them while its bound order changes.
            binding.root.setOnClickListener(HolderClickListener(itemClickSubject::onNext, this, 0))
            reorderButton.setOnClickListener(ReorderClickListener(reorderSubject::onNext, this, 0))
        }
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only OrderViewHolder rows are filled; any other holder type is left untouched.
        when (holder) {
            is OrderViewHolder -> {
                // Set first because every following line reads the order back from the holder.
                holder.order = orders[position]
                val context = holder.binding.root.context
                
                holder.titleText.text = OrderStatusText.getOrderTitle(context, holder.order)
                holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.colorGreen))
                holder.storeText.text = holder.order.store.name
                
                // Visibility is set in both branches because a recycled holder may still be hidden
                // from an earlier pickup order.
                if(holder.order.isPickup()){
                    holder.addressText.visibility = View.GONE
                } else {
                    holder.addressText.visibility = View.VISIBLE

                    // The address line is the localized R.string.ke text, then a space, then the
                    // full delivery address.
                    val addressText = StringBuilder()
                            .append(context.getString(R.string.ke))
                            .append(' ')
                            .append(holder.order.deliveryAddress.fullAddress)
                            .toString()

                    holder.addressText.text = addressText
                }

                holder.dateText.text = OrderStatusText.formatDate(holder.order.orderCalendar.time)
                holder.timeText.text = OrderStatusText.formatTime(holder.order.orderCalendar.time)
                // The default joinToString separator is ", ", so names A and B become "A, B".
                holder.productText.text = if(holder.order.productNames.isEmpty()) "" else holder.order.productNames.joinToString()
                // The {count} placeholder is replaced with totalItems, so a string "{count} items"
                // with 3 items gives "3 items".
                holder.countText.text = context.getString(R.string.count_item).replace("{count}", holder.order.totalItems.toString())
                // The price uses the currency of the order's own country, not that of the selected
                // country.
                holder.priceText.text = CurrencyConfig.formatPrice(holder.order.country.currency, holder.order.payment.totalPrice)

                // Reorder appears only when the order allows it and its country code equals the
                // selected country's code. Otherwise it is hidden.
                holder.reorderButton.visibility =
                    if (holder.order.canReorder() && holder.order.country.code == CountryRepository.selectedCountry.countryCode) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                //timeout for payment
                if (holder.order.paymentDeadline - System.currentTimeMillis() / 1000 >= 0 && holder.order.status == OrderStatus.WAITING_FOR_PAYMENT) {
                    // The deadline is in epoch seconds and is compared with the current time in
                    // whole seconds. For example, deadline 1000 at 999999 ms gives 1000 - 999 = 1,
                    // so the row is shown; at 1001000 ms it gives -1, so the row is hidden.
                    holder.timeoutLayout.visibility = View.VISIBLE
                    // The deadline is multiplied by 1000 because Date takes milliseconds.
                    holder.timeoutText.text = OrderStatusText.formatTimeout(Date(holder.order.paymentDeadline * 1000))
                } else {
                    holder.timeoutLayout.visibility = View.GONE
                }

            }
        }

    }

    /**
     * Looks up the row's views from the binding once. The order is lateinit and set in
     * onBindViewHolder, so reading it before the first bind throws.
     */
    class OrderViewHolder(val binding: OrderHistoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        lateinit var order: OrderModel
        
        val titleText = binding.orderHistoryItem.orderItemTitle
        val storeText = binding.orderHistoryItem.orderItemStoreText
        val addressText = binding.orderHistoryItem.orderItemAddressText
        val dateText = binding.orderHistoryItem.orderItemDateText
        val timeText = binding.orderHistoryItem.orderItemTimeText
        val productText = binding.orderHistoryProductText
        val countText = binding.orderHistoryCountText
        val priceText = binding.orderHistoryPriceText
        val reorderButton = binding.orderHistoryReorderButton
        val timeoutLayout = binding.timeoutLayout
        val timeoutText = binding.timeoutText
    }
    
}
