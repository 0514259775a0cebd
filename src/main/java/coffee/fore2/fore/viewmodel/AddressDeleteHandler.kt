/*
 * Turns a two-argument repository result into events on EditAddressViewModel for one address. Each
 * of the two secondary constructors fixes the kind. Kind 0 reads the first argument as a list of
 * ids. Kind 1 reads it as a returned AddressModel. In both kinds the second argument is an error,
 * and it is emitted only when the success check fails.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.network.EndpointError

class AddressDeleteHandler private constructor(val kind: Int, val viewModel: EditAddressViewModel, val address: AddressModel) : (Any?, Any?) -> Unit {
    override fun invoke(address: Any?, shipping: Any?) {
        when (kind) {
            0 -> {
                address as List<Any?>
                shipping as EndpointError?
                val isEmpty = address.isEmpty()
                // Success requires the list to hold this address's id. An empty list, or a list
                // without the id, falls to the error branch. If the error is also null, nothing is
                // emitted.
                if (!isEmpty && address.contains(this@AddressDeleteHandler.address.id)) {
                    viewModel.eventSubject4.onNext(Unit)
                } else if (shipping != null) {
                    viewModel.eventSubject5.onNext(shipping)
                }
            }

            else -> {
                address as AddressModel?
                shipping as EndpointError?
                if (address != null) {
                    // Emits the address held by this handler, not the one returned.
                    viewModel.eventSubject2.onNext(this@AddressDeleteHandler.address)
                } else if (shipping != null) {
                    viewModel.eventSubject3.onNext(shipping)
                }
            }
        }
    }

    /**
     * Parameter order picks the kind: model first gives 0, view model first gives 1.
     */
    constructor(addressModel: AddressModel, addressLiveData: EditAddressViewModel): this(0, addressLiveData, addressModel)

    constructor(addressliveData: EditAddressViewModel, addressModel: AddressModel): this(1, addressliveData, addressModel)
}
