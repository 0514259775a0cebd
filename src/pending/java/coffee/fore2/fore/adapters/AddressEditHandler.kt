package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.AddressModel

/**
 * Pushes the edited address to the adapter's onClickEdit stream for its subscribers.
 */
class AddressEditHandler(private val adapter: AddressListAdapter) : (AddressModel) -> Unit {
    override fun invoke(model: AddressModel) {
        adapter.onClickEdit.onNext(model)
    }
}
