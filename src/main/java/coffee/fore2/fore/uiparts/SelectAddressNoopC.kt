/*
 * Address-click callback that ignores type, text and index and does nothing.
 */
package coffee.fore2.fore.uiparts

import coffee.fore2.fore.data.model.AddressType

internal object SelectAddressNoopC : (AddressType, String, Int) -> Unit {
    override fun invoke(p1: AddressType, p2: String, p3: Int) = Unit
}
