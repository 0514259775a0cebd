/*
 * Lists order statuses, each with the string the data uses and a string resource for its label;
 * typesString looks a status up by that string and fromValue hands parsing to parseOrderStatus.
 */
package coffee.fore2.fore.data.model

import androidx.annotation.StringRes
import app.model.parseOrderStatus
import coffee.fore2.fore.R

enum class OrderStatus(val valueString: String, @StringRes val stringResId: Int) {
    NONE("", R.string.common_none),
    WAITING_FOR_PAYMENT("waiting_for_payment", R.string.order_history_waiting_for_payment_status),
    PAID("paid", R.string.order_history_paid_status),
    IN_PROCESS("in_process", R.string.order_history_in_process_status),
    READY_FOR_PICKUP("ready_for_pickup", R.string.order_history_ready_for_pickup_status),
    ON_DELIVERY("on_delivery", R.string.order_history_on_delivery_status),
    COMPLETED("completed", R.string.order_history_completed_status),
    CANCELLED("cancelled", R.string.order_history_cancelled_status);

    companion object {
        /**
         * associateBy keeps the last entry per key; all eight strings here differ, so each status
         * gets its own key.
         */
        val typesString = OrderStatus.entries.associateBy(OrderStatus::valueString)

        fun fromValue(value: String): OrderStatus = parseOrderStatus(value)
    }
}
