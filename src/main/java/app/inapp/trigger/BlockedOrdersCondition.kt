/*
 * Trigger over a list of home orders. It is satisfied while at least one order's orderId is absent
 * from blockedOrderIdList, and blockedOrderIds exposes the same ids as integers.
 */
package app.inapp.trigger

import app.model.HomeOrderModel

class BlockedOrdersCondition(name: String, minValue: Int, maxValue: Int, val orders: ArrayList<HomeOrderModel>)
    : SortableItem(name, minValue, maxValue)
{

    var blockedOrderIdList = listOf<String>()

    /** The blocked orders' ids as numbers; setting them replaces blockedOrderIdList. */
    var blockedOrderIds: List<Int>
        get() = blockedOrderIdList.mapNotNull { it.toIntOrNull() }
        set(value) { blockedOrderIdList = value.map { it.toString() } }

    override fun isSatisfied(): Boolean {
        // Only non-emptiness matters here, so an empty orders list gives false.
        val validOrders = orders.filter {
            !blockedOrderIdList.contains(it.orderId)
        }.toMutableList()

        return validOrders.isNotEmpty()
    }
}
