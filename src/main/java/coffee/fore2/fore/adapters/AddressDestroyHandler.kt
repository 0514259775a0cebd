package coffee.fore2.fore.adapters

import app.adapter.CardAdapter
import coffee.fore2.fore.data.model.AddressModel

/**
 * Pushes the address to clickSubject (its onClickDestroy stream); removing it is left to subscribers.
 */
class AddressDestroyHandler(private val adapter: CardAdapter) : (AddressModel) -> Unit {
    override fun invoke(model: AddressModel) {
        adapter.clickSubject.onNext(model)
    }
}
