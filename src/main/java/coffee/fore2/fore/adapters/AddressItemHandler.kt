package coffee.fore2.fore.adapters

import app.adapter.CardAdapter
import coffee.fore2.fore.data.model.AddressModel

/**
 * Emits the tapped address on cardClickSubject (its onClickItem stream) for whoever observes the adapter.
 */
class AddressItemHandler(private val adapter: CardAdapter) : (AddressModel) -> Unit {
    override fun invoke(model: AddressModel) {
        adapter.cardClickSubject.onNext(model)
    }
}
