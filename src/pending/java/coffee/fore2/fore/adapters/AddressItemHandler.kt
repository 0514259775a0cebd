package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.AddressModel

/**
 * Emits the tapped address on onClickItem for whoever observes the adapter.
 */
class AddressItemHandler(private val adapter: AddressListAdapter) : (AddressModel) -> Unit {
    override fun invoke(model: AddressModel) {
        adapter.onClickItem.onNext(model)
    }
}
