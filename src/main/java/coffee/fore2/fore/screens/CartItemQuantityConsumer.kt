/*
 * Reacts to each cart item pushed to it by calling the fragment's cartViewModel.updateItemQuantity
 * with -1 or +1. Only when that call returns true does it mark the item dirty in the adapter,
 * redraw the list and emit Unit on requestSubject.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.data.model.CartItemModel
import io.reactivex.rxjava3.functions.Consumer

class CartItemQuantityConsumer(
    private val fragment: CartFragment,
    private val kind: Int
) : Consumer<CartItemModel> {

    override fun accept(value: CartItemModel) {
        // kind 0 picks -1; any other value, such as 1, picks +1.
        when (kind) {
            0 -> {
                if (fragment.cartViewModel.updateItemQuantity(value!!, -1)) {
                    fragment.cartAdapter.apply {
                        addDirtyItem(value)
                        notifyDataSetChanged()
                    }
                    fragment.requestSubject.onNext(Unit)
                }
            }
            else -> {
                if (fragment.cartViewModel.updateItemQuantity(value!!, 1)) {
                    fragment.cartAdapter.apply {
                        addDirtyItem(value)
                        notifyDataSetChanged()
                    }
                    fragment.requestSubject.onNext(Unit)
                }
            }
        }
    }
}
