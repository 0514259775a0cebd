package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.AddressModel

/**
 * Pushes the address to onClickDestroy; removing it is left to subscribers.
 */
class AddressDestroyHandler(private val adapter: AddressListAdapter) : (AddressModel) -> Unit {
    override fun invoke(model: AddressModel) {
        adapter.onClickDestroy.onNext(model)
    }
}
