/*
 * Builds one HomeOrderFloat page per order for a pager, working out a status line and an extra
 * estimate line from each order's status, estimation data and order method. Pages are created
 * fresh in instantiateItem and returned as the page key, so isViewFromObject is an identity check
 * and destroyItem just removes the view. setPrimaryItem lets the current page decide the
 * CustomPager's height. Tapping a page's detail button passes its order to listener.
 */
package app.adapter

import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.model.HomeOrderModel
import app.pager.PagerAdapterBase
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.OrderStatus
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.uiparts.CustomPager
import coffee.fore2.fore.uiparts.HomeOrderFloat
import coffee.fore2.fore.utils.FormatUtils
import java.util.Calendar

class OrderPagerAdapter(val context: Context) : PagerAdapterBase() {

    /**
     * getCount treats null as empty, so instantiateItem's non-null assertion is only reached when
     * the list has items.
     */
    var orders: List<HomeOrderModel>? = listOf()
    var listener: ((HomeOrderModel) -> Unit)? = null
    /** Told the order id when an order's invoice is asked for. */
    var onInvoiceClick: ((String) -> Unit)? = null

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return orders?.size ?: 0
    }

    override fun destroyItem(container: ViewPager, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun setPrimaryItem(container: ViewPager, position: Int, `object`: Any) {
        // The pager takes its height from the primary page
        val pager = container as CustomPager
        pager.fixedHeightView = `object` as View
        // Asks the pager to measure again with the newly assigned page.
        pager.requestLayout()
    }

    override fun instantiateItem(container: ViewPager, position: Int): Any {
        val view = HomeOrderFloat(context)
        container.addView(view)
        val model = orders!![position]
        val estimation = model.estimationData

        // Every status branch sets orderStatus; extraEstimate stays empty unless a branch fills
        // it.
        var orderStatus: String
        var extraEstimate = ""
        // The red styling and button text set here need no reset for other statuses, because each
        // page is a new HomeOrderFloat.
        if (model.orderStatus == OrderStatus.WAITING_FOR_PAYMENT) {
            val calendar = Calendar.getInstance()
            calendar.time = model.paymentTimeout
            val timeText = context.getString(2132019334)
            // Shows the payment deadline as zero-padded 24-hour time, so 9:05 becomes 09:05.
            val timeout = String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
            extraEstimate = "$timeText $timeout"
            orderStatus = context.getString(2132020822)
            view.setDetailButtonText(context.getString(2132019333))
            view.setColorInfoRed()
        } else if (model.orderStatus == OrderStatus.PAID) {
            orderStatus = context.getString(2132019161)
            val min = estimation.endMinute
            val freqEstimate = estimation.endMinute
            val message = estimation.message
            // A non-empty estimation message wins over the minute template. The template is used
            // only when endMinute is positive, e.g. endMinute 15 replaces {minute} with 15.
            if (message.length > 0) {
                extraEstimate = message
            } else if ((model.orderMethod == OrderMethod.PICKUP || model.orderMethod == OrderMethod.DINE_IN || model.orderMethod == OrderMethod.TAKE_AWAY) && freqEstimate > 0) {
                extraEstimate = context.getString(2132019737).replace("{minute}", min.toString())
            } else if (model.orderMethod == OrderMethod.DELIVERY && freqEstimate > 0) {
                extraEstimate = context.getString(2132019733).replace("{minute}", min.toString())
            }
        } else if (model.orderStatus == OrderStatus.IN_PROCESS) {
            orderStatus = if (estimation.title.isEmpty()) context.getString(2132019601) else estimation.title
            val min = estimation.endMinute

            val freqEstimate = estimation.endMinute
            // Nothing is shown unless endMinute is positive and the estimation_in_delivery_status
            // flag is on. Then the message or the method's minute template is used, and other
            // methods show nothing.
            extraEstimate = if (freqEstimate <= 0 || !FeatureFlags.isFlagEnabled("estimation_in_delivery_status")) {
                ""
            } else if (estimation.message.length > 0) {
                estimation.message
            } else if (model.orderMethod == OrderMethod.PICKUP || model.orderMethod == OrderMethod.DINE_IN || model.orderMethod == OrderMethod.TAKE_AWAY) {
                context.getString(2132019737).replace("{minute}", min.toString())
            } else if (model.orderMethod == OrderMethod.DELIVERY) {
                context.getString(2132019733).replace("{minute}", min.toString())
            } else {
                ""
            }
        } else if (model.orderStatus == OrderStatus.ON_DELIVERY) {
            orderStatus = context.getString(2132019160)
            val min = estimation.endMinute

            val freqEstimate = estimation.endMinute
            // Uses the same gate as IN_PROCESS, but any order method that gets past the message
            // check uses the delivery template.
            extraEstimate = if (freqEstimate <= 0 || !FeatureFlags.isFlagEnabled("estimation_in_delivery_status")) {
                ""
            } else if (estimation.message.length > 0) {
                estimation.message
            } else if (!FeatureFlags.isFlagEnabled("estimation_in_delivery_status")) {
                ""
            } else {
                context.getString(2132019733).replace("{minute}", min.toString())
            }
        } else if (model.orderStatus == OrderStatus.READY_FOR_PICKUP) {
            orderStatus = context.getString(2132019150)
            extraEstimate = context.getString(2132019514)
        } else {
            // Other statuses get their label from FormatUtils, which also receives the payment id.
            orderStatus = FormatUtils.orderStatusLabel(context, model.orderStatus, model.paymentId)
        }

        var storeDetails = model.storeName
        // Pickup, dine-in and take-away share one suffix and delivery has its own, each after a
        // bullet; other methods show the bare store name.
        when {
            model.orderMethod == OrderMethod.PICKUP || model.orderMethod == OrderMethod.DINE_IN || model.orderMethod == OrderMethod.TAKE_AWAY ->
                storeDetails += " \u2022 ${context.getString(2132019518)}"
            model.orderMethod == OrderMethod.DELIVERY -> storeDetails += " \u2022 ${context.getString(2132017163)}"
        }

        view.set(storeDetails, orderStatus, extraEstimate)
        // listener is read at tap time, so a listener set after the page exists still receives the
        // order.
        view.onDetailButtonClick = { listener?.invoke(model) }
        return view
    }
}
