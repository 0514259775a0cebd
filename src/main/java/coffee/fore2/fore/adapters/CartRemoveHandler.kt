package coffee.fore2.fore.adapters

import app.adapter.CartAdapter
import coffee.fore2.fore.data.model.CartItemModel

/**
 * Emits the cart item on deleteClicks; removing it is left to subscribers.
 */
class CartRemoveHandler(private val adapter: CartAdapter) : (CartItemModel) -> Unit {
    override fun invoke(model: CartItemModel) {
        adapter.deleteClicks.onNext(model)
    }
}
