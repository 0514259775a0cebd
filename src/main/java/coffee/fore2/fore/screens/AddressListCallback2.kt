/*
 * Routes an Rx consumer value to an address-list fragment: index 0 casts it to AddressModel and
 * shows that address's options, and any other index refreshes.
 */
package coffee.fore2.fore.screens

import io.reactivex.rxjava3.functions.Consumer
import coffee.fore2.fore.data.model.AddressModel

class AddressListCallback2(
    val fragment: AddressListFragment,
    val index: Int
) : Consumer<Any> {
    override fun accept(p1: Any) {
        when (index) {
            0 -> fragment.showAddressOptions(
                p1 as AddressModel
            )

            else -> fragment.onRefresh()
        }
    }
}
