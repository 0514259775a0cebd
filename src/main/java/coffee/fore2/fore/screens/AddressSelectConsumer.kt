/*
 * Passes an emitted AddressModel to AddressListFragment. Case 0 opens its detail and every other
 * caseId hands it to onAddressSaved; a value of another type makes the cast throw.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.data.model.AddressModel
import io.reactivex.rxjava3.functions.Consumer

class AddressSelectConsumer(
    @JvmField val fragment: AddressListFragment,
    @JvmField val caseId: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (caseId) {
            0 -> {
                fragment.openAddressDetail(value as AddressModel)
            }
            else -> {
                fragment.onAddressSaved(value as AddressModel)
            }
        }
    }
}
