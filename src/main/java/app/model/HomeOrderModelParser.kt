package app.model

import coffee.fore2.fore.data.repository.OrderRepository
import org.json.JSONObject
import java.util.Date

/**
 * Reads an order of a home story (an ongoing or unreviewed order) from the order JSON the server
 * sends: the full order parse (OrderRepository.parseOrder), cut down to what the home shows.
 * A payment timeout of 0 or less means none.
 */
object HomeOrderModelParser {
    fun parse(json: JSONObject): HomeOrderModel {
        val order = OrderRepository.parseOrder(json)
        return HomeOrderModel(
            order.id,
            order.code,
            order.queueNumber,
            order.orderMethod,
            order.orderStatus,
            order.orderCalendar,
            order.paymentMethod.paymentId,
            order.store.name,
            order.address.title,
            order.isReview,
            if (order.paymentTimeout > 0) Date(order.paymentTimeout * 1000) else null,
            order.estimation,
            order.isScheduleOrder,
            order.scheduledDate,
            order.scheduleTimeStart,
            order.scheduleTimeEnd
        )
    }
}
