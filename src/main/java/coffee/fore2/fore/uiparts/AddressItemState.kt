package coffee.fore2.fore.uiparts

import coffee.fore2.fore.data.model.AddressType

/**
 * Every field has a default, so an empty item can be built; id stays null until one is known and
 * type defaults to USER.
 */
data class AddressItemState(
    val id: Int? = null,
    val placeId: String = "",
    val title: String = "",
    val address: String = "",
    val distance: String = "",
    val type: AddressType = AddressType.USER,
) {
    /** A place found by the map search: its place id, names and distance text, the kind and the id last. */
    constructor(placeId: String, title: String, address: String, distance: String, type: AddressType, id: Int) :
        this(id, placeId, title, address, distance, type)
}
