package coffee.fore2.fore.adapters

import app.adapter.CartAdapter
import coffee.fore2.fore.data.model.CartItemModel

/**
 * Emits on removeClicks; subscribers decide what happens at low quantities.
 */
class CartDecreaseHandler(private val adapter: CartAdapter) : (CartItemModel) -> Unit {
    override fun invoke(model: CartItemModel) {
        adapter.removeClicks.onNext(model)
    }
}
