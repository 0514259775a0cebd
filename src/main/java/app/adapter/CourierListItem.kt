/*
 * Pairs a row ViewType with a nullable CourierModel; toString labels them Component.
 */
package app.adapter

import coffee.fore2.fore.adapters.SelectCourierRecyclerAdapter.ViewType
import app.model.CourierModel

data class CourierListItem (
    val type: ViewType,
    val info: CourierModel?
) {
    override fun toString(): String = "Component(type=$type, info=$info)"
}
