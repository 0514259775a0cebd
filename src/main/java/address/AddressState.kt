package address

import coffee.fore2.fore.data.model.AddressType
import coffee.fore2.fore.uiparts.AddressItemState

/**
 * One address row of the select-address screen. A tap reports type, id and the number the
 * address is looked up by (its address id, or for unsaved places their map or search index).
 * With the defaults it is an empty row; an empty description means no address is known.
 */
data class AddressState(
    val id: String = "",
    val title: String = "",
    val address: String = "",
    val detail: String = "",
    val type: AddressType = AddressType.USER,
    val latestUpdateTime: Int = 0,
) {
    val description: String get() = address
}

/** The row for a list item: place id, names and distance text, with its number as the tap value. */
fun AddressItemState.toAddressState(): AddressState =
    AddressState(placeId, title, address, distance, type, id ?: 0)
