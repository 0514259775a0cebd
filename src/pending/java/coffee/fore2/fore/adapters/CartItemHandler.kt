package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.CartItemModel

/**
 * Emits the tapped cart item on onItemClick for the adapter's observers.
 */
class CartItemHandler(private val adapter: CartAdapter) : (CartItemModel) -> Unit {
    override fun invoke(model: CartItemModel) {
        adapter.onItemClick.onNext(model)
    }
}
