package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.CartItemModel

/**
 * Emits on onDecrease; subscribers decide what happens at low quantities.
 */
class CartDecreaseHandler(private val adapter: CartAdapter) : (CartItemModel) -> Unit {
    override fun invoke(model: CartItemModel) {
        adapter.onDecrease.onNext(model)
    }
}
