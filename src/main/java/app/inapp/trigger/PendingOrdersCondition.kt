/*
 * Trigger satisfied whenever its orders list holds at least one order, whatever their contents.
 */
package app.inapp.trigger

import app.model.HomeOrderModel

class PendingOrdersCondition(name: String, minValue: Int, maxValue: Int, val orders: ArrayList<HomeOrderModel>)
    : SortableItem(name, minValue, maxValue)
{
    override fun isSatisfied(): Boolean {
        return !orders.isEmpty()
    }
}
