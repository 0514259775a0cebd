package app.adapter

import coffee.fore2.fore.data.model.AddressModel

// modelType picks which of the controller's three address events receives the clicked address
internal class AddressClickHandler(val context: CardAdapter, val modelType: Int) : (AddressModel) -> Unit {
    /**
     * Any modelType other than 0 or 1, including negative values, emits a delete event.
     */
    override fun invoke(data: AddressModel) {
        when(modelType) {
            0 -> context.selectionSubject.onNext(data)
            1 -> context.clickSubject.onNext(data)
            else -> context.cardClickSubject.onNext(data)
        }
    }
}
