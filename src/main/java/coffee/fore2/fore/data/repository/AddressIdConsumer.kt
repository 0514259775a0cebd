/*
 * Stores a received number as the cart's address id, then clears the courier code.
 */
package coffee.fore2.fore.data.repository

import io.reactivex.rxjava3.functions.Consumer

object AddressIdConsumer : Consumer<Any> {
    
    override fun accept(value: Any) {
        val addressId = (value as Number).toInt()
        CartRepository.setAddressId(addressId)
        CartRepository.setCourierCode("")
    }
    
}
