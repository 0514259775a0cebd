package coffee.fore2.fore.adapters

import app.adapter.CardAdapter
import coffee.fore2.fore.data.model.AddressModel

/**
 * Pushes the edited address to the adapter's selectionSubject (its onClickEdit stream) for its subscribers.
 */
class AddressEditHandler(private val adapter: CardAdapter) : (AddressModel) -> Unit {
    override fun invoke(model: AddressModel) {
        adapter.selectionSubject.onNext(model)
    }
}
