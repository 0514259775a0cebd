/*
 * Mode 0 opens the received item's product detail. Any other mode sets the product quantity to one
 * below the item's qty, so qty 3 becomes 2.
 */
package coffee.fore2.fore.screens

import app.adapter.UpdateProductData
import io.reactivex.rxjava3.functions.Consumer

class FavouriteItemConsumer(
    val frag: ProductFavouriteListFragment,
    val mode: Int
) : Consumer<Any> {

    /**
     * Both branches cast the value to UpdateProductData, so a value of any other type throws.
     */
    override fun accept(value: Any) {
        when (mode) {
            0 -> {
                val item = value as UpdateProductData
                frag.openProductDetail(item, true)
            }
            else -> {
                val item = value as UpdateProductData
                frag.updateQuantity(item.product, item.qty - 1, true)
            }
        }
    }
}
