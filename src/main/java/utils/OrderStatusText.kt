package utils

import android.content.Context
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.utils.FormatUtils
import java.util.Date

/** Texts of an order row in the order history: its title, date, time and payment deadline. */
object OrderStatusText {

    /** The status label the server gave the order. */
    fun getOrderTitle(context: Context, order: OrderModel): String = order.orderStatusLabel

    fun formatDate(date: Date): String = FormatUtils.formatDate(date)

    fun formatTime(date: Date): String = FormatUtils.formatTime(date)

    /** The payment deadline, day and time. */
    fun formatTimeout(date: Date): String = FormatUtils.formatDateWithPattern(date, "dd MMM yyyy, HH:mm")
}
