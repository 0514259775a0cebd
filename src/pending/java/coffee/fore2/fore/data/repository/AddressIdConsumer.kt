package coffee.fore2.fore.data.repository

import xm.b_2

/**
 * When the address changes, the cart address id is updated and the chosen courier is cleared.
 */
object AddressIdConsumer : b_2<Any> {
    
    override fun accept(value: Any) {
        val addressId = (value as Number).toInt()
        CartRepository.cartData.addressId = addressId
        CartRepository.setCourierCode("")
    }
    
}
