/*
 * Holds the text and display options for an address card; copyFrom overwrites its mutable fields
 * in place from an AddressModel.
 */
package app.model

import coffee.fore2.fore.data.model.AddressModel

data class CardAddressModel(
    var name: String = "",
    var street: String = "",
    var isDefault: Boolean = false,
    val estimationString: String? = null,
    val isShowEditIcon: Boolean = false,
    val isShowNoneLabel: Boolean = false,
    val bgAlpha: Float = 1f,
    var detailLocation: String = "",

    var isSavedAddress: Boolean = false,
) {
    fun copyFrom(
        address: AddressModel,
    ) {
        name = address.title
        street = address.street
        isDefault = address.isDefault
        detailLocation = address.notes

        // An id above zero marks a saved address, so an id of zero or below leaves the flag false.
        isSavedAddress = address.id > 0
    }
}
