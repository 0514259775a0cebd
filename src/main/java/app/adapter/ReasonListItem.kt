/*
 * Pairs one deactivation reason with its id and view type. toString prints it under the name
 * Component.
 */
package app.adapter

import coffee.fore2.fore.adapters.DeactivateReasonsListAdapter
import app.model.DeactivateReason

data class ReasonListItem(val itemId: Int,
    val type: DeactivateReasonsListAdapter.ViewType,
    val info: DeactivateReason) {

    override fun toString(): String = "Component(id=$itemId, type=$type, info=$info)"
}
