/*
 * Stores a received number as the cart's store id, then clears the courier code.
 */
package coffee.fore2.fore.data.repository

import io.reactivex.rxjava3.functions.Consumer

object StoreIdConsumer : Consumer<Any> {

    override fun accept(value: Any) {
        val stId = (value as Number).toInt()
        CartRepository.setStoreId(stId)
        CartRepository.setCourierCode("")
    }
    
}
