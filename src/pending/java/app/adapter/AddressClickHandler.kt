package app.adapter

import coffee.fore2.fore.data.model.AddressModel

// modelType picks which of the controller's three address events receives the clicked address
class AddressClickHandler(val context: AddressController, val modelType: Int) : (AddressModel) -> Unit {
    /**
     * Any modelType other than 0 or 1, including negative values, emits a delete event.
     */
    override fun invoke(data: AddressModel) {
        when(modelType) {
            0 -> context.selectAddressEvent.emit(data)
            1 -> context.editAddressEvent.emit(data)
            else -> context.deleteAddressEvent.emit(data)
        }
    }
}
