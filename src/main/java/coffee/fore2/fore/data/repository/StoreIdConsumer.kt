package coffee.fore2.fore.data.repository

import io.reactivex.rxjava3.functions.Consumer as b_2

/**
 * When the selected store changes, the cart store is updated and the courier is cleared, since the
 * courier depends on the store.
 */
object StoreIdConsumer : b_2<Any> {

    override fun accept(value: Any) {
        val stId = (value as Number).toInt()
        CartRepository.setStoreId(stId)
        CartRepository.setCourierCode("")
    }
    
}
