package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.CartItemModel

/**
 * Emits on onIncrease; the quantity change is left to subscribers.
 */
class CartIncreaseHandler(private val adapter: CartAdapter) : (CartItemModel) -> Unit {
    override fun invoke(model: CartItemModel) {
        adapter.onIncrease.onNext(model)
    }
}
