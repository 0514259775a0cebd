/*
 * Holds one order for the home screen: its status and method, queue number, store and address,
 * payment deadline, estimate and schedule window; orderId gives the numeric id as text.
 */
package app.model

import coffee.fore2.fore.data.model.EstimationModel
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.OrderStatus
import java.util.Calendar
import java.util.Date

/**
 * paymentTimeout is the only nullable field; the schedule window is kept as two plain strings.
 */
data class HomeOrderModel(
    val id: Int,
    val code: String,
    val queueNumber: Int,
    val orderMethod: OrderMethod,
    val orderStatus: OrderStatus,
    val orderCalendar: Calendar,
    val paymentId: Int,
    val storeName: String,
    val addressTitle: String,
    val isReview: Boolean,
    val paymentTimeout: Date?,
    val estimationData: EstimationModel,
    val isScheduled: Boolean,
    val scheduleDate: Calendar,
    val scheduleStart: String,
    val scheduleEnd: String
) {
    /** The order id as the blocked-story list keeps it (see BlockedOrdersCondition). */
    val orderId: String get() = id.toString()
}
