package coffee.fore2.fore.adapters

import app.adapter.CartAdapter
import coffee.fore2.fore.data.model.CartItemModel

/**
 * Emits the tapped cart item on itemClicks for the adapter's observers.
 */
class CartItemHandler(private val adapter: CartAdapter) : (CartItemModel) -> Unit {
    override fun invoke(model: CartItemModel) {
        adapter.itemClicks.onNext(model)
    }
}
