/*
 * Pages through ongoing orders and builds one HomeOrderFloat card per order when the pager asks
 * for it. instantiateItem takes the card's note, count text and button label from the order
 * status. It then builds a header from the order code plus its method. destroyItem removes the
 * card, and isViewFromObject relies on the card itself being the page object. setPrimaryItem hands
 * the current card to the container, which must be a CustomPager, and asks for a new layout.
 */
package coffee.fore2.fore.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import coffee.fore2.fore.utils.FormatUtils
import coffee.fore2.fore.R
import app.model.HomeOrderModel
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.OrderStatus
import coffee.fore2.fore.uiparts.CustomPager
import coffee.fore2.fore.uiparts.HomeOrderFloat
import java.util.Calendar
import androidx.viewpager.widget.PagerAdapter

class HomeOngoingOrderPagerAdapter(val context: Context) : PagerAdapter() {

    var orders = listOf<HomeOrderModel>()
    var onDetailButtonClick : ((Int) -> Unit)? = null

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return orders.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = HomeOrderFloat(context)
        container.addView(item)
        orders[position].run {
            val notes : String
            var notesCountText = ""
            var statusText : String
            if(orderStatus == OrderStatus.WAITING_FOR_PAYMENT){
                paymentTimeout?.let {
                    val cal = Calendar.getInstance()
                    cal.time = it
                    // The pay-before deadline uses the timeout's hour and minute: a timeout at
                    // 14:05 gives the pay_before text followed by "14:05". With no timeout, the
                    // count text stays empty.
                    notesCountText = "${context.getString(R.string.pay_before)} ${String.format("%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE))}"
                }
                notes = context.getString(R.string.waiting_for_payment)
                statusText = context.getString(R.string.pay)
                // Only unpaid orders get a custom button label and the red info colour. statusText
                // is reused below for the header.
                item.setDetailButtonText(statusText)
                item.setColorInfoRed()
            }
            else if(orderStatus == OrderStatus.PAID){
                notes = context.getString(R.string.preparing_your_order)
                // Each method gets its own ready text; any other method leaves the count text
                // empty.
                when(orderMethod){
                    OrderMethod.PICKUP,
                    OrderMethod.DINE_IN,
                    OrderMethod.TAKE_AWAY
                    -> {
                        notesCountText = context.getString(R.string.ready_in_few_minutes)
                    }
                    OrderMethod.DELIVERY -> {
                        notesCountText = context.getString(R.string.ready_delivery_in_few_minutes)
                    }
                    else -> {}
                }
            }
            else{
                // Any other status takes its note text from the order status and payment method.
                notes = FormatUtils.orderStatusLabel(context, orderStatus, paymentId)
            }
            // The header starts from the order code. Code A12 with DELIVERY gives "A12 • "
            // followed by the Delivery string; other methods keep just the code.
            statusText = "$code"
            when(orderMethod){
                OrderMethod.PICKUP,
                OrderMethod.DINE_IN,
                OrderMethod.TAKE_AWAY
                -> {
                    statusText = statusText.let{
                        "$it • ${context.getString(R.string.pickup_order_method_text)}"
                    }
                }
                OrderMethod.DELIVERY -> {
                    statusText = statusText.let{
                        "$it • ${context.getString(R.string.Delivery)}"
                    }
                }
                else -> {}
            }
            item.set(statusText, notes, notesCountText)
            // The callback gets the order id, not the page position, so it stays tied to the
            // order.
            item.onDetailButtonClick = {
                onDetailButtonClick?.invoke(id)
            }
        }
        return item
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as CustomPager).currentView = `object` as View
        container.requestLayout()
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
