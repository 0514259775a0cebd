/*
 * Decides whether an order is recent and caches FAQ groups by id, merging the FAQs of a group seen
 * again into the cached one; getOrderDetails forwards to FaqRepository.
 */
package coffee.fore2.fore.data.repository

import coffee.fore2.fore.data.model.OrderModel
import app.model.FaqGroupModel
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

object OrderFaqRepository {

  val cachedOrders: MutableMap<Int, FaqGroupModel> = LinkedHashMap()
  val emptyList: List<Any> = emptyList()

  /**
   * Drafts are never recent. toDays truncates, so 7 days 23 hours counts as 7 and is recent while
   * 8 days is not; an order time in the future gives a negative difference and also counts as
   * recent.
   */
  fun isRecentOrder(order: OrderModel): Boolean {
    if (!order.isDraft) {
      val now: Long = Calendar.getInstance().getTimeInMillis()
      val orderTime: Long = order.orderCalendar.getTimeInMillis()
      val days: TimeUnit = TimeUnit.MILLISECONDS
      val diff: Long = now - orderTime
      val inDays: Long = days.toDays(diff)
      return inDays <= 7L
    }
    return false
  }

  /** Caches a parsed FAQ group (see cacheOrder). */
  fun put(group: FaqGroupModel) = cacheOrder(group)

  fun cacheOrder(orderInfo: FaqGroupModel?) {
    // A null group throws NullPointerException here.
    val id: Int = orderInfo!!.id
    if (!cachedOrders.containsKey(id)) {
      val id2: Int = orderInfo.id
      cachedOrders.put(id2, orderInfo)
    } else {
      // For a known id only faqs is merged: entries of the new group overwrite the same keys in
      // the cached group, and its other fields are ignored.
      val id3: Int = orderInfo.id
      val cached: FaqGroupModel? = cachedOrders.get(id3)
      if (cached != null) {
        val entries = orderInfo.faqs.entries
        for ((key, value) in entries) {
          cached.faqs.put(key, value)
        }
      }
    }
  }

  /**
   * Fetches the FAQ groups offered for order [orderId]; [callback] gets success, the groups and
   * the error.
   */
  fun getOrderDetails(orderId: Int, callback: (Any?, Any?, Any?) -> Any?) {
    FaqRepository.fetchFaqOrderGroups(orderId) { success, groups, error -> callback(success, groups, error) }
  }
}
