/*
 * Routes a tapped cart item to one of CartAdapter's four click streams, chosen by the clickType
 * fixed at construction.
 */
package app.adapter

import coffee.fore2.fore.data.model.CartItemModel

class CartItemCallback(
    cartAdapter: CartAdapter,
    val clickType: Int
) :
    Function1<CartItemModel, Unit> {
    val cartAdapter: CartAdapter

    init {
        this.cartAdapter = cartAdapter
    }

    override fun invoke(cartItem: CartItemModel) {
        // 0, 1 and 2 pick item, delete and add clicks; any other value, such as 3, picks
        // removeClicks.
        when (this.clickType) {
            0 -> this.cartAdapter.itemClicks.onNext(cartItem)
            1 -> this.cartAdapter.deleteClicks.onNext(cartItem)
            2 -> this.cartAdapter.addClicks.onNext(cartItem)
            else -> this.cartAdapter.removeClicks.onNext(cartItem)
        }
    }
}
