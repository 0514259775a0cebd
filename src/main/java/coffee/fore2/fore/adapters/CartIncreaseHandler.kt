package coffee.fore2.fore.adapters

import app.adapter.CartAdapter
import coffee.fore2.fore.data.model.CartItemModel

/**
 * Emits on addClicks; the quantity change is left to subscribers.
 */
class CartIncreaseHandler(private val adapter: CartAdapter) : (CartItemModel) -> Unit {
    override fun invoke(model: CartItemModel) {
        adapter.addClicks.onNext(model)
    }
}
